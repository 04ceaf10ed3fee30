/*
 * Firebase GenericTypeIndicator subclass capturing HashMap<String, Object>, used by
 * SlidesChildListener to decode an added child.
 */
package com.rendalia.inficfs.landmark;

import com.google.firebase.database.GenericTypeIndicator;

import java.util.HashMap;

class SlideAddedTypeToken extends GenericTypeIndicator<HashMap<String, Object>> {
    final SlidesChildListener listener;
    SlideAddedTypeToken(SlidesChildListener listener) {
        this.listener = listener;
    }
}
