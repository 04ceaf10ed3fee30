/*
 * Handles child events on a Firebase database reference for a LandmarkFormFragment. The first
 * child-added event that arrives while the fragment's submitting flag is set becomes a dialog. The
 * flag is the state shared with the fragment: this listener reads and clears it, and it also uses
 * the fragment's dialogBuilder and context. Each callback decodes its snapshot into a string-keyed
 * map through its own GenericTypeIndicator subclass.
 */
package com.rendalia.inficfs.landmark;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.GenericTypeIndicator;

import java.util.HashMap;

import unnamed.LocalizedStrings;

class ChildListener implements ChildEventListener {

	final LandmarkFormFragment owner;

	ChildListener(LandmarkFormFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onCancelled(DatabaseError error) {
		final int _errorCode = error.getCode();
		final String _errorMessage = error.getMessage();
	}

	@Override
	public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
		GenericTypeIndicator<HashMap<String, Object>> _ind = new RecordAddedIndicator(this);
		final String _childKey = snapshot.getKey();
		final HashMap<String, Object> _childValue = snapshot.getValue(_ind);
		
		try {
			// Firebase calls onChildAdded for every existing child on attach and for each new one,
			// so the flag limits the dialog to one showing. Clearing the flag first keeps it false
			// even if building the dialog throws and the toast is shown instead.
			if (owner.submitting) {
				owner.submitting = false;
				//showing alert dialog
				owner.dialogBuilder.setTitle(LocalizedStrings.get(""));
				owner.dialogBuilder.setIcon(R.drawable.ic_sentiment_satisfied);
				owner.dialogBuilder.setMessage(LocalizedStrings.get(""));
				owner.dialogBuilder.setPositiveButton(LocalizedStrings.get(""), new DialogOkListener(this));
				owner.dialogBuilder.create().show();
			}
		} catch (Exception e) {
			//showing exception error message
			ToastUtil.showToast(owner.getContext().getApplicationContext(), LocalizedStrings.get("") + e.toString());
		}
	}

	@Override
	public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
		GenericTypeIndicator<HashMap<String, Object>> _ind = new RecordChangedIndicator(this);
		final String _childKey = snapshot.getKey();
		final HashMap<String, Object> _childValue = snapshot.getValue(_ind);
	}

	@Override
	public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
	}

	@Override
	public void onChildRemoved(DataSnapshot snapshot) {
		GenericTypeIndicator<HashMap<String, Object>> _ind = new RecordRemovedIndicator(this);
		final String _childKey = snapshot.getKey();
		final HashMap<String, Object> _childValue = snapshot.getValue(_ind);
	}
}
