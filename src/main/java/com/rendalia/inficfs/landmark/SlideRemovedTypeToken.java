/*
 * Firebase GenericTypeIndicator subclass capturing HashMap<String, Object>, used by
 * SlidesChildListener to decode a removed child.
 */
package com.rendalia.inficfs.landmark;

import com.google.firebase.database.GenericTypeIndicator;

import java.util.HashMap;

class SlideRemovedTypeToken extends GenericTypeIndicator<HashMap<String, Object>> {
    final SlidesChildListener listener;
    SlideRemovedTypeToken(SlidesChildListener listener) {
        this.listener = listener;
    }
}
