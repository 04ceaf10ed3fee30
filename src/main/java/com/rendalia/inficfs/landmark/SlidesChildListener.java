/*
 * Receives per-child events from the slides reference, which LandmarkFragment.bindViews attaches
 * and onDestroyView detaches. For added, changed and removed children it takes the key and decodes
 * the value into a HashMap<String, Object> with an event-specific GenericTypeIndicator subclass.
 * onCancelled reads the error's code and message.
 */
package com.rendalia.inficfs.landmark;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.GenericTypeIndicator;

import java.util.HashMap;

class SlidesChildListener implements ChildEventListener {
    final LandmarkFragment fragment;
    SlidesChildListener(LandmarkFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
        // Creating a subclass instance is what lets the Firebase client see the HashMap<String,
        // Object> type argument at run time.
        GenericTypeIndicator<HashMap<String, Object>> t = new SlideAddedTypeToken(this);
        String key = snapshot.getKey();
        // getValue throws a DatabaseException if the child's data does not map onto a HashMap.
        HashMap<String, Object> value = snapshot.getValue(t);
    }

    @Override
    public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
        GenericTypeIndicator<HashMap<String, Object>> t = new SlideChangedTypeToken(this);
        String key = snapshot.getKey();
        HashMap<String, Object> value = snapshot.getValue(t);
    }

    @Override
    public void onChildRemoved(@NonNull DataSnapshot snapshot) {
        GenericTypeIndicator<HashMap<String, Object>> t = new SlideRemovedTypeToken(this);
        String key = snapshot.getKey();
        // The removal snapshot holds the child's data as it was before it was removed.
        HashMap<String, Object> value = snapshot.getValue(t);
    }

    @Override
    public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
        // Runs when the server cancels this listener, for example on a permission denial; no
        // further child events arrive after that.
        int errorCode = error.getCode();
        String errorDetails = error.getMessage();
    }
}
