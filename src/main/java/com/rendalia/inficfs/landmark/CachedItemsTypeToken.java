/*
 * Captures ArrayList<HashMap<String, Object>> as a Gson TypeToken subclass so loadItems can decode
 * the cached items JSON.
 */
package com.rendalia.inficfs.landmark;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class CachedItemsTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    final LandmarkFragment fragment;
    CachedItemsTypeToken(LandmarkFragment fragment) {
        this.fragment = fragment;
    }
}
