package com.rendalia.inficfs.landmark;

import android.graphics.drawable.GradientDrawable;

class RoundedDrawable extends GradientDrawable {
    final InfoFragment owner;

    RoundedDrawable(InfoFragment infoFragment) {
        this.owner = infoFragment;
    }

    public GradientDrawable setRadiusAndColor(int radius, int color) {
        setCornerRadius(radius);
        setColor(color);
        return this;
    }
}
