/*
 * A type token subclass that lets Firebase decode a removed child as HashMap<String, Object> and
 * keeps its listener.
 */
package com.rendalia.inficfs.landmark;

import com.google.firebase.database.GenericTypeIndicator;

import java.util.HashMap;

class InfoChildRemovedIndicator extends GenericTypeIndicator<HashMap<String, Object>> {
    final InfoChildListener owner;

    InfoChildRemovedIndicator(InfoChildListener infoChildListener) {
        this.owner = infoChildListener;
    }
}
