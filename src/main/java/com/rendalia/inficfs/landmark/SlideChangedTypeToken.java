/*
 * Firebase GenericTypeIndicator subclass capturing HashMap<String, Object>, used by
 * SlidesChildListener to decode a changed child.
 */
package com.rendalia.inficfs.landmark;

import com.google.firebase.database.GenericTypeIndicator;

import java.util.HashMap;

class SlideChangedTypeToken extends GenericTypeIndicator<HashMap<String, Object>> {
    final SlidesChildListener listener;
    SlideChangedTypeToken(SlidesChildListener listener) {
        this.listener = listener;
    }
}
