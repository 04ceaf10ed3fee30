/*
 * Subclassing Firebase's GenericTypeIndicator lets a snapshot be read as HashMap<String, Object>
 * despite generic type erasure.
 */
package com.rendalia.inficfs.landmark;

import com.google.firebase.database.GenericTypeIndicator;

import java.util.HashMap;

class ItemTypeIndicator extends GenericTypeIndicator<HashMap<String, Object>> {
    final InfoValueListener owner;

    ItemTypeIndicator(InfoValueListener infoValueListener) {
        this.owner = infoValueListener;
    }
}
