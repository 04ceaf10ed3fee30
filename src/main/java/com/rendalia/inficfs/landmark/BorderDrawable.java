/*
 * A GradientDrawable whose configure call sets the corner radius, stroke and fill colour in one
 * chained call and returns the same instance.
 */
package com.rendalia.inficfs.landmark;

import android.graphics.drawable.GradientDrawable;

class BorderDrawable extends GradientDrawable {

	final LandmarkFormFragment owner;

	BorderDrawable(LandmarkFormFragment owner) {
		this.owner = owner;
	}
	
	public GradientDrawable configure(int radius, int strokeWidth, int strokeColor, int color) {
		setCornerRadius(radius);
		setStroke(strokeWidth, strokeColor);
		setColor(color);
		return this;
	} 
}
