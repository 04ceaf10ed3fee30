// Stand-in for the Firebase Realtime Database's value listener (served by the replacement in stubs/).
package com.google.firebase.database;

public interface ValueEventListener {
	void onDataChange(DataSnapshot snapshot);

	void onCancelled(DatabaseError error);
}
