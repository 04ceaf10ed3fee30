/*
 * One-shot value listener that refreshes the records cache. It replaces the owner's fetchedItems
 * with a new list and decodes each child snapshot into a map, in snapshot order. It writes that
 * list as JSON to the owner's SharedPreferences, then has the owner rebuild its list from the
 * cache.
 */
package com.rendalia.inficfs.landmark;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.LocalizedStrings;

class InfoValueListener implements ValueEventListener {
    final RecordsFragment owner;

    InfoValueListener(RecordsFragment recordsFragment) {
        this.owner = recordsFragment;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // The list is replaced, not cleared, so every fetch starts from an empty list.
        this.owner.fetchedItems = new ArrayList();
        // If a child fails to decode, the loop stops there, but the items already added are still
        // saved below.
        try {
            GenericTypeIndicator<HashMap<String, Object>> _ind = new ItemTypeIndicator(this);
            for (DataSnapshot _data : snapshot.getChildren()) {
                this.owner.fetchedItems.add(_data.getValue(_ind));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cache is written before loadCachedItems reads it back, so the rebuilt list shows the
        // fetched data.
        this.owner.local.edit().putString(LocalizedStrings.get(""), new Gson().toJson(this.owner.fetchedItems)).commit();
        this.owner.loadCachedItems();
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
