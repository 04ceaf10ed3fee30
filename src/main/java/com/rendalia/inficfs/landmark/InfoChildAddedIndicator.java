/*
 * A named GenericTypeIndicator subclass, so Firebase can read the generic HashMap<String, Object>
 * type from its declared superclass.
 */
package com.rendalia.inficfs.landmark;

import com.google.firebase.database.GenericTypeIndicator;

import java.util.HashMap;

class InfoChildAddedIndicator extends GenericTypeIndicator<HashMap<String, Object>> {
    final InfoChildListener owner;

    InfoChildAddedIndicator(InfoChildListener infoChildListener) {
        this.owner = infoChildListener;
    }
}
