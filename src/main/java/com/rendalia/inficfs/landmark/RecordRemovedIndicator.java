/*
 * A type token subclass that lets Firebase decode a removed record into HashMap<String, Object>.
 */
package com.rendalia.inficfs.landmark;

import com.google.firebase.database.GenericTypeIndicator;

import java.util.HashMap;

class RecordRemovedIndicator extends GenericTypeIndicator<HashMap<String, Object>> {

    final ChildListener host;

    RecordRemovedIndicator(ChildListener host) {
        this.host = host;
    }
}
