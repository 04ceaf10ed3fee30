/*
 * A GradientDrawable with a helper that sets corner radius and fill colour in one call. The helper
 * returns the drawable itself, so it can be built and applied in one expression.
 */
package com.rendalia.inficfs.landmark;

import android.graphics.drawable.GradientDrawable;

class RoundedDrawable extends GradientDrawable {
    final RecordsFragment owner;

    RoundedDrawable(RecordsFragment recordsFragment) {
        this.owner = recordsFragment;
    }

    public GradientDrawable setRadiusAndColor(int radius, int color) {
        // The int radius is widened to a float.
        setCornerRadius(radius);
        setColor(color);
        return this;
    }
}
