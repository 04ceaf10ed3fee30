package com.rendalia.inficfs.landmark;

import android.graphics.drawable.GradientDrawable;

class RoundedDrawableD extends GradientDrawable {

    final LandmarkFormFragment host;

    RoundedDrawableD(LandmarkFormFragment host) {
        this.host = host;
    }


    // Applies the corner radius and fill color, returning this drawable
    public GradientDrawable withCornerRadiusAndColor(int px, int color) {
        setCornerRadius(px);
        setColor(color);
        return this;
    }
}
