/*
 * Firebase GenericTypeIndicator subclass for HashMap<String, Object>, used by ItemsValueListener
 * to decode each child of a one-time read.
 */
package com.rendalia.inficfs.landmark;

import com.google.firebase.database.GenericTypeIndicator;

import java.util.HashMap;

class ItemTypeToken extends GenericTypeIndicator<HashMap<String,Object>> {
    final ItemsValueListener listener;
    ItemTypeToken(ItemsValueListener listener) {
        this.listener = listener;
    }
}
