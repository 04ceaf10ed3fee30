package com.rendalia.inficfs.landmark;

import android.net.Uri;
import android.view.View;

import unnamed.LocalizedStrings;

class LinkClickListener2 implements View.OnClickListener {
	
	final LinkListAdapter adapter;
	private final int position;
	
	LinkClickListener2(LinkListAdapter adapter2, int position) {
		adapter = adapter2;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		adapter.fragment.linkIntent.setAction(LocalizedStrings.get(""));
		adapter.fragment.linkIntent.setData(Uri.parse(adapter.fragment.cachedItems.get((int)(position)).get(LocalizedStrings.get("")).toString()));
		adapter.fragment.startActivity(adapter.fragment.linkIntent);
	}
	
}
