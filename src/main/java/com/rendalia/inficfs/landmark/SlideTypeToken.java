/*
 * Firebase GenericTypeIndicator subclass for HashMap<String, Object>, used by SlidesValueListener
 * to decode each child of a one-time read.
 */
package com.rendalia.inficfs.landmark;

import com.google.firebase.database.GenericTypeIndicator;

import java.util.HashMap;

class SlideTypeToken extends GenericTypeIndicator<HashMap<String, Object>> {
    final SlidesValueListener listener;
    SlideTypeToken(SlidesValueListener listener) {
        this.listener = listener;
    }
}
