/*
 * Subclassed so Firebase keeps the HashMap<String, Object> type at runtime, letting getValue
 * return a typed map for a removed child.
 */
package com.rendalia.inficfs.landmark;

import com.google.firebase.database.GenericTypeIndicator;

import java.util.HashMap;

class ChildRemovedTypeIndicator extends GenericTypeIndicator<HashMap<String, Object>> {

    final MessageChildListener listener;

    ChildRemovedTypeIndicator(MessageChildListener listener) {
        this.listener = listener;
    }
}
