/*
 * Gson TypeToken subclass carrying ArrayList<HashMap<String, Object>>, used by loadSlides to
 * decode the cached slides JSON.
 */
package com.rendalia.inficfs.landmark;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class CachedSlidesTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    final LandmarkFragment fragment;
    CachedSlidesTypeToken(LandmarkFragment fragment) {
        this.fragment = fragment;
    }
}
