/*
 * Child-event listener for a RecordsFragment's data. For an added, changed or removed child, it
 * reads the snapshot key and decodes the value into a HashMap through a type-token subclass. Each
 * event gets its own token class. Moves are ignored. On cancellation it reads the error code and
 * message. The fragment it was built with is kept in owner.
 */
package com.rendalia.inficfs.landmark;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.GenericTypeIndicator;

import java.util.HashMap;

class InfoChildListener implements ChildEventListener {
    final RecordsFragment owner;

    InfoChildListener(RecordsFragment recordsFragment) {
        this.owner = recordsFragment;
    }

    @Override
    public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
        // A new token for each call. Firebase recovers the generic map type from the subclass's
        // superclass, which is why a subclass is used instead of the raw class.
        GenericTypeIndicator<HashMap<String, Object>> _childValueTypeIndicator = new InfoChildAddedIndicator(this);
        String _key = snapshot.getKey();
        HashMap<String, Object> _childValue = snapshot.getValue(_childValueTypeIndicator);
    }

    @Override
    public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
        GenericTypeIndicator<HashMap<String, Object>> _childValueTypeIndicator = new InfoChildChangedIndicator(this);
        String _key = snapshot.getKey();
        HashMap<String, Object> _childValue = snapshot.getValue(_childValueTypeIndicator);
    }

    @Override
    public void onChildRemoved(DataSnapshot snapshot) {
        // A removal snapshot still holds the child's last data, so it decodes the same way as an
        // added child.
        GenericTypeIndicator<HashMap<String, Object>> _childValueTypeIndicator = new InfoChildRemovedIndicator(this);
        String _key = snapshot.getKey();
        HashMap<String, Object> _childValue = snapshot.getValue(_childValueTypeIndicator);
    }

    /**
     * Reordering events are not handled.
     */
    @Override
    public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
    }

    @Override
    public void onCancelled(DatabaseError error) {
        int _errorCode = error.getCode();
        String _errorMessage = error.getMessage();
    }
}
