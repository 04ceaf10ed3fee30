/*
 * Handles the one-time read of the slides reference requested by LandmarkFragment.loadSlides. It
 * decodes each child into a map and stores the list as Gson JSON in preferences. It then decodes
 * that string into the fragment's slides and redraws the pager through updateSlides.
 */
package com.rendalia.inficfs.landmark;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.LocalizedStrings;

class SlidesValueListener implements ValueEventListener {
    final LandmarkFragment fragment;
    SlidesValueListener(LandmarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // A fresh list for each read, so slides from an earlier read are not kept.
        this.fragment.fetchedSlides = new ArrayList<>();
        try {
            GenericTypeIndicator<HashMap<String, Object>> t = new SlideTypeToken(this);
            for (DataSnapshot data : snapshot.getChildren()) {
                HashMap<String, Object> item = data.getValue(t);
                this.fragment.fetchedSlides.add(item);
            }
        } catch (Exception te) {
            // Children decoded before a failure are still stored and shown.
            te.printStackTrace();
        }
        // commit writes synchronously, so the store has finished before the following read of
        // preferences.
        fragment.prefs.edit().putString(LocalizedStrings.get(""), new Gson().toJson(fragment.fetchedSlides)).commit();
        fragment.slides = new Gson().fromJson(fragment.prefs.getString(LocalizedStrings.get(""), ""), new SlidesListTypeToken(this).getType());
        // updateSlides also resets slideIndex, so auto-scroll starts again from the first of the
        // fresh slides.
        fragment.updateSlides();
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}
