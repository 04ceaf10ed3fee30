/*
 * Row click handler that opens the link stored in the fragment's cachedItems at its position,
 * reusing the fragment's single linkIntent.
 */
package com.rendalia.inficfs.landmark;

import android.net.Uri;
import android.view.View;

import unnamed.LocalizedStrings;

class LinkRowClickListener implements View.OnClickListener {
	
	final LinkListAdapter adapter;
	private final int position;
	
	LinkRowClickListener(LinkListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		adapter.fragment.linkIntent.setAction(LocalizedStrings.get(""));
		// The position is fixed at construction. If the entry lacks the key, get returns null and
		// toString throws.
		adapter.fragment.linkIntent.setData(Uri.parse(adapter.fragment.cachedItems.get(position).get(LocalizedStrings.get("")).toString()));
		adapter.fragment.startActivity(adapter.fragment.linkIntent);
	}
	
}
