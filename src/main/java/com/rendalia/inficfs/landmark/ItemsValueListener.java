/*
 * Handles the one-time read of the items reference requested by LandmarkFragment.loadItems. It
 * decodes every child into a map, caches the list as Gson JSON in preferences, shows the list
 * through a new LinkListAdapter and then hides the loading bar.
 */
package com.rendalia.inficfs.landmark;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.LocalizedStrings;

class ItemsValueListener implements ValueEventListener {
    final LandmarkFragment fragment;
    ItemsValueListener(LandmarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // Starts from an empty list, so each read replaces the previous result rather than
        // appending to it.
        fragment.fetchedItems = new ArrayList<>();
        try {
            GenericTypeIndicator<HashMap<String, Object>> t = new ItemTypeToken(this);
            for (DataSnapshot data : snapshot.getChildren()) {
                // Convert data to HashMap
                HashMap<String, Object> item = data.getValue(t);
                fragment.fetchedItems.add(item);
            }
        } catch (Exception te) {
            // If decoding fails partway, the children decoded before the failure stay in the list
            // and are still cached and shown.
            te.printStackTrace();
        }
        // commit writes synchronously on the calling thread, so the store has finished before the
        // next line reads preferences.
        fragment.prefs.edit().putString(LocalizedStrings.get(""), new Gson().toJson(fragment.fetchedItems)).commit();
        // Decoding through Gson gives the adapter the same kind of maps as the cache path in
        // loadItems, instead of the database client's own decoded values.
        fragment.cachedItems = new Gson().fromJson(fragment.prefs.getString(LocalizedStrings.get(""), ""), new ItemsListTypeToken(this).getType());
        fragment.itemRecyclerView.setAdapter(new LinkListAdapter(fragment, fragment.cachedItems));
        // Covers the case where no cache was shown earlier and the bar is still visible.
        fragment.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}
