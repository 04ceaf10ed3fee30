// Stand-in for the Firebase Realtime Database service: one in-memory JSON tree per process, loaded at
// first use from stubs/database.json (or the file the system property "database.data" names).
// Writes are stored as copies; every event is posted to the main looper, as the service does.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
	private static FirebaseDatabase instance;

	private Object root;
	private final List<ChildWatch> watches = new ArrayList<>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static synchronized FirebaseDatabase getInstance() {
		if (instance == null) {
			instance = new FirebaseDatabase();
			instance.root = copy(loadData());
		}
		return instance;
	}

	private static Object loadData() {
		String file = System.getProperty("database.data");
		try (Reader in = file != null ? new FileReader(file, StandardCharsets.UTF_8)
				: new InputStreamReader(FirebaseDatabase.class.getResourceAsStream("/database.json"), StandardCharsets.UTF_8)) {
			// Gson reads each JSON number into an Object as a Double, so whole numbers from the
			// data file come back as Double, unlike Firebase, which gives Long for them.
			return new Gson().fromJson(in, Object.class);
		} catch (Exception e) {
			throw new IllegalStateException("database data file can't be read", e);
		}
	}

	public DatabaseReference getReference(String path) {
		return new DatabaseReference(this, DatabaseReference.split(path));
	}

	synchronized Object read(List<String> path) {
		Object node = root;
		for (String key : path) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return copy(node);
	}

	@SuppressWarnings("unchecked")
	synchronized void write(List<String> path, Object value) {
		if (path.isEmpty()) {
			root = copy(value);
		} else {
			if (!(root instanceof Map)) {
				root = new TreeMap<String, Object>();
			}
			Map<String, Object> node = (Map<String, Object>) root;
			for (String key : path.subList(0, path.size() - 1)) {
				if (!(node.get(key) instanceof Map)) {
					node.put(key, new TreeMap<String, Object>());
				}
				node = (Map<String, Object>) node.get(key);
			}
			String last = path.get(path.size() - 1);
			if (value == null) {
				node.remove(last);
			} else {
				node.put(last, copy(value));
			}
		}
		for (ChildWatch watch : watches) {
			watch.update();
		}
	}

	synchronized void watch(List<String> path, ChildEventListener listener) {
		ChildWatch watch = new ChildWatch(path, listener);
		watches.add(watch);
		watch.update();
	}

	synchronized void unwatch(ChildEventListener listener) {
		watches.removeIf(watch -> watch.listener == listener);
	}

	void post(Runnable event) {
		mainHandler.post(event);
	}

	/** Maps become sorted copies, so children come in key order and later changes to the caller's map change nothing stored. */
	static Object copy(Object value) {
		if (!(value instanceof Map)) {
			return value;
		}
		TreeMap<String, Object> map = new TreeMap<>();
		for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
			map.put(String.valueOf(e.getKey()), copy(e.getValue()));
		}
		return map;
	}

	/** A child listener with the children it was last told of. */
	private class ChildWatch {
		final List<String> path;
		final ChildEventListener listener;
		Map<String, Object> seen = new TreeMap<>();

		ChildWatch(List<String> path, ChildEventListener listener) {
			this.path = path;
			this.listener = listener;
		}

		@SuppressWarnings("unchecked")
		void update() {
			Object node = read(path);
			Map<String, Object> now = node instanceof Map ? (Map<String, Object>) node : new TreeMap<>();
			for (Map.Entry<String, Object> e : seen.entrySet()) {
				if (!now.containsKey(e.getKey())) {
					final DataSnapshot removed = new DataSnapshot(e.getKey(), e.getValue());
					post(() -> listener.onChildRemoved(removed));
				}
			}
			for (Map.Entry<String, Object> e : now.entrySet()) {
				final DataSnapshot child = new DataSnapshot(e.getKey(), e.getValue());
				if (!seen.containsKey(e.getKey())) {
					// Passes null as the previous child's key, here and for changes, unlike
					// Firebase, which gives the key of the sibling before it.
					post(() -> listener.onChildAdded(child, null));
				} else if (!Objects.equals(seen.get(e.getKey()), e.getValue())) {
					post(() -> listener.onChildChanged(child, null));
				}
			}
			seen = now;
		}
	}
}
