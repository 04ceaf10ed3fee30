/*
 * A type token subclass through which Firebase decodes an added record as HashMap<String, Object>.
 */
package com.rendalia.inficfs.landmark;

import com.google.firebase.database.GenericTypeIndicator;

import java.util.HashMap;

class RecordAddedIndicator extends GenericTypeIndicator<HashMap<String, Object>> {

	final ChildListener listener;

	RecordAddedIndicator(ChildListener listener) {
		this.listener = listener;
	}
}
