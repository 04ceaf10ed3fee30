/*
 * Holds one row view for LinkListAdapter and keeps a reference to the adapter that created it.
 */
package com.rendalia.inficfs.landmark;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LinkViewHolder extends RecyclerView.ViewHolder {
	
	final LinkListAdapter adapter;
	
	public LinkViewHolder(LinkListAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
	}
	
}
