/*
 * Subclassed so Firebase keeps the HashMap<String, Object> type at runtime, letting getValue
 * return a typed map for an added child.
 */
package com.rendalia.inficfs.landmark;

import com.google.firebase.database.GenericTypeIndicator;

import java.util.HashMap;

class ChildAddedTypeIndicator extends GenericTypeIndicator<HashMap<String, Object>> {

    final MessageChildListener listener;

    ChildAddedTypeIndicator(MessageChildListener listener) {
        this.listener = listener;
    }
}
