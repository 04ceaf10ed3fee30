package com.rendalia.inficfs.landmark;

import android.graphics.drawable.GradientDrawable;

class RoundedDrawable extends GradientDrawable {
    final HostActivity owner;

    RoundedDrawable(HostActivity hostActivity) {
        this.owner = hostActivity;
    }

    public GradientDrawable setRadiusAndColor(int radius, int color) {
        setCornerRadius(radius);
        setColor(color);
        return this;
    }
}
