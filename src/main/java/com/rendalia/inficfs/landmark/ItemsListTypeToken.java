/*
 * Gson TypeToken subclass for ArrayList<HashMap<String, Object>>, used by ItemsValueListener to
 * decode the items JSON it has just stored.
 */
package com.rendalia.inficfs.landmark;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class ItemsListTypeToken extends TypeToken<ArrayList<HashMap<String,Object>>> {
    final ItemsValueListener listener;
    ItemsListTypeToken(ItemsValueListener listener) {
        this.listener = listener;
    }
}
