/*
 * A subclassed GenericTypeIndicator that lets Firebase decode a changed record as HashMap<String,
 * Object>.
 */
package com.rendalia.inficfs.landmark;

import com.google.firebase.database.GenericTypeIndicator;

import java.util.HashMap;

class RecordChangedIndicator extends GenericTypeIndicator<HashMap<String, Object>> {

    final  ChildListener host;

    RecordChangedIndicator(ChildListener host) {
        this.host = host;
    }
}
