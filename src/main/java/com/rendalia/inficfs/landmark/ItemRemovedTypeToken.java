/*
 * Firebase GenericTypeIndicator subclass capturing HashMap<String, Object>, used by
 * ItemsChildListener to decode a removed child.
 */
package com.rendalia.inficfs.landmark;

import com.google.firebase.database.GenericTypeIndicator;

import java.util.HashMap;

class ItemRemovedTypeToken extends GenericTypeIndicator<HashMap<String, Object>> {
    final ItemsChildListener listener;
    ItemRemovedTypeToken(ItemsChildListener listener) {
        this.listener = listener;
    }
}
