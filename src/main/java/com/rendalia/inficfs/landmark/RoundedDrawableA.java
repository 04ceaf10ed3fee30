package com.rendalia.inficfs.landmark;

import android.graphics.drawable.GradientDrawable;

class RoundedDrawableA extends GradientDrawable {

    final LandmarkFormFragment host;

    RoundedDrawableA(LandmarkFormFragment host) {
        this.host = host;
    }


    // Applies the corner radius and fill color, returning this drawable
    public GradientDrawable withCornerRadiusAndColor(int px, int color) {
        setCornerRadius(px);
        setColor(color);
        return this;
    }
}
