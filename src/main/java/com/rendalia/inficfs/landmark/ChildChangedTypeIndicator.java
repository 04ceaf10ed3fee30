/*
 * Subclassed so Firebase keeps the HashMap<String, Object> type at runtime, letting getValue
 * return a typed map for a changed child.
 */
package com.rendalia.inficfs.landmark;

import com.google.firebase.database.GenericTypeIndicator;

import java.util.HashMap;

class ChildChangedTypeIndicator extends GenericTypeIndicator<HashMap<String, Object>> {

    final MessageChildListener listener;

    ChildChangedTypeIndicator(MessageChildListener listener) {
        this.listener = listener;
    }
}
