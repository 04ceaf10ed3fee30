/*
 * Gson TypeToken subclass for ArrayList<HashMap<String, Object>>, used by SlidesValueListener to
 * decode the slides JSON it has just stored.
 */
package com.rendalia.inficfs.landmark;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class SlidesListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    final SlidesValueListener listener;
    SlidesListTypeToken(SlidesValueListener listener) {
        this.listener = listener;
    }
}
