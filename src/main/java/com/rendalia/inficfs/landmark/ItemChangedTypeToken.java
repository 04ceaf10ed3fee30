/*
 * Firebase GenericTypeIndicator subclass capturing HashMap<String, Object>, used by
 * ItemsChildListener to decode a changed child.
 */
package com.rendalia.inficfs.landmark;

import com.google.firebase.database.GenericTypeIndicator;

import java.util.HashMap;

class ItemChangedTypeToken extends GenericTypeIndicator<HashMap<String, Object>> {
    final ItemsChildListener listener;
    ItemChangedTypeToken(ItemsChildListener listener) {
        this.listener = listener;
    }
}
