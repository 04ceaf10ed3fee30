/*
 * Carries the HashMap<String, Object> type so DataLoadListener can read each configuration child
 * as a typed map.
 */
package com.rendalia.inficfs.landmark;

import com.google.firebase.database.GenericTypeIndicator;

import java.util.HashMap;

class DataTypeIndicator extends GenericTypeIndicator<HashMap<String, Object>> {

    final DataLoadListener listener;

    DataTypeIndicator(DataLoadListener listener) {
        this.listener = listener;
    }
}
