/*
 * Firebase GenericTypeIndicator subclass capturing HashMap<String, Object>, used by
 * ItemsChildListener to decode an added child.
 */
package com.rendalia.inficfs.landmark;

import com.google.firebase.database.GenericTypeIndicator;

import java.util.HashMap;

class ItemAddedTypeToken extends GenericTypeIndicator<HashMap<String, Object>> {
    final ItemsChildListener listener;
    ItemAddedTypeToken(ItemsChildListener listener) {
        this.listener = listener;
    }
}
