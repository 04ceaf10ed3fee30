/*
 * Subclassing Gson's TypeToken keeps the full ArrayList<HashMap<String, Object>> type readable at
 * runtime for deserialization.
 */
package com.rendalia.inficfs.landmark;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class ItemListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    final RecordsFragment owner;

    ItemListTypeToken(RecordsFragment recordsFragment) {
        this.owner = recordsFragment;
    }
}
