package com.rendalia.inficfs.landmark;

import com.google.firebase.database.GenericTypeIndicator;

import java.util.HashMap;

class RecordMapIndicator extends GenericTypeIndicator<HashMap<String, Object>> {

	final ChildListener listener;

	RecordMapIndicator(ChildListener listener) {
		this.listener = listener;
	}
}
