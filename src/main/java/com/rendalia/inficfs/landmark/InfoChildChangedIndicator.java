/*
 * A subclassed type token through which Firebase decodes a changed child into a HashMap<String,
 * Object>; it keeps its listener.
 */
package com.rendalia.inficfs.landmark;

import com.google.firebase.database.GenericTypeIndicator;

import java.util.HashMap;

class InfoChildChangedIndicator extends GenericTypeIndicator<HashMap<String, Object>> {
    final InfoChildListener owner;

    InfoChildChangedIndicator(InfoChildListener infoChildListener) {
        this.owner = infoChildListener;
    }
}
