// Stand-in for the Firebase Realtime Database's reference: a path into the replacement's tree (stubs/).
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DatabaseReference {
	private final FirebaseDatabase database;
	private final List<String> path;

	DatabaseReference(FirebaseDatabase database, List<String> path) {
		this.database = database;
		this.path = path;
	}

	/** Splits a path on "/", dropping empty segments, so "" is the node itself. */
	static List<String> split(String path) {
		List<String> keys = new ArrayList<>();
		for (String key : path.split("/")) {
			if (!key.isEmpty()) {
				keys.add(key);
			}
		}
		return keys;
	}

	public DatabaseReference child(String path) {
		List<String> keys = new ArrayList<>(this.path);
		keys.addAll(split(path));
		return new DatabaseReference(database, keys);
	}

	public void setValue(Object value) {
		database.write(path, value);
	}

	/**
	 * Writes the entries one by one, each write rechecking the watchers, unlike Firebase, which
	 * applies the whole update atomically.
	 */
	public void updateChildren(Map<String, Object> update) {
		for (Map.Entry<String, Object> e : update.entrySet()) {
			database.write(child(e.getKey()).path, e.getValue());
		}
	}

	public ChildEventListener addChildEventListener(ChildEventListener listener) {
		database.watch(path, listener);
		return listener;
	}

	public void removeEventListener(ChildEventListener listener) {
		database.unwatch(listener);
	}

	public void addListenerForSingleValueEvent(final ValueEventListener listener) {
		database.post(() -> listener.onDataChange(new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), database.read(path))));
	}
}
