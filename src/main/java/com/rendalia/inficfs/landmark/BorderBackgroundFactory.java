package com.rendalia.inficfs.landmark;

import android.graphics.drawable.GradientDrawable;

class BorderBackgroundFactory extends GradientDrawable {

	final LandmarkFormFragment owner;

	BorderBackgroundFactory(LandmarkFormFragment owner) {
		this.owner = owner;
	}
	
	public GradientDrawable configure(int r, int s, int d, int color) {
		setCornerRadius(r);
		setStroke(s, d);
		setColor(color);
		return this;
	} 
}
