/*
 * Receives child events from a Firebase Database reference. For added, changed and removed
 * children, it reads the key and turns the value into a HashMap<String, Object>, using a matching
 * type indicator built on each call. Both results are kept only in local variables of the method.
 * Moves are ignored, and cancellation reads the error's code and message.
 */
package com.rendalia.inficfs.landmark;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import java.util.HashMap;

class MessageChildListener implements ChildEventListener {
    final MainActivity activity;

    MessageChildListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildAdded(DataSnapshot snapshot, String previousChildKey) {

        ChildAddedTypeIndicator childAddedType = new ChildAddedTypeIndicator(this);
        String key = snapshot.getKey();
        // getValue returns null when the snapshot holds no value.
        HashMap<String, Object> childUpdates = snapshot.getValue(childAddedType);
    }

    @Override
    public void onChildChanged(DataSnapshot snapshot, String previousChildKey) {

        ChildChangedTypeIndicator changedType = new ChildChangedTypeIndicator(this);
        String key = snapshot.getKey();
        HashMap<String, Object> childUpdates = snapshot.getValue(changedType);

    }

    @Override
    public void onChildMoved(DataSnapshot snapshot, String previousChildKey) {
    }

    @Override
    public void onChildRemoved(DataSnapshot snapshot) {

        ChildRemovedTypeIndicator removedType = new ChildRemovedTypeIndicator(this);
        String key = snapshot.getKey();
        // For a removal, the snapshot holds the child's data as it was before it was removed.
        HashMap<String, Object> childUpdates = snapshot.getValue(removedType);

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

        databaseError.getCode();
        databaseError.getMessage();

    }
}
