// Stand-in for the Firebase Realtime Database's snapshot: a copy of one node of the replacement's tree.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
	private final String key;
	private final Object value;

	DataSnapshot(String key, Object value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public Iterable<DataSnapshot> getChildren() {
		List<DataSnapshot> children = new ArrayList<>();
		if (value instanceof Map) {
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
				children.add(new DataSnapshot((String) e.getKey(), e.getValue()));
			}
		}
		return children;
	}

	/**
	 * Ignores the type, returning nested HashMaps, unlike Firebase, which converts the value to
	 * that type.
	 */
	@SuppressWarnings("unchecked")
	public <T> T getValue(GenericTypeIndicator<T> type) {
		return (T) toHashMaps(value);
	}

	private static Object toHashMaps(Object node) {
		if (!(node instanceof Map)) {
			return node;
		}
		HashMap<String, Object> map = new HashMap<>();
		for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
			map.put((String) e.getKey(), toHashMaps(e.getValue()));
		}
		return map;
	}
}
