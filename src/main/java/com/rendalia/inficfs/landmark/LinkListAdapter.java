/*
 * Supplies RecyclerView rows built from a card layout, each showing two text fields from one entry
 * of the fragment's cachedItems. A third field of that entry, lower-cased and compared with a
 * fixed value, decides whether the outer container is shown. That container gets a click listener
 * bound to the row's position. The row count comes from items while the bound data comes from
 * cachedItems, so cachedItems needs at least as many entries. Any failure while binding shows a
 * toast and copies the error to the clipboard.
 */
package com.rendalia.inficfs.landmark;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.LocalizedStrings;

public class LinkListAdapter extends RecyclerView.Adapter {
	
	ArrayList<HashMap<String, Object>> items;
	final LandmarkFragment fragment;
	
	public LinkListAdapter(LandmarkFragment f, ArrayList requiredItems) {
		fragment = f;
		items = requiredItems;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateItemView(parent, viewType);
	}
	
	public LinkViewHolder inflateItemView(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout's root params are lost; the next line sets
        // match-parent width and wrap-content height explicitly.
        View linkView = fragment.getActivity().getLayoutInflater().inflate(R.layout.card, null);
		linkView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new LinkViewHolder(this, linkView);
	}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((LinkViewHolder)holder, position);
	}
	
	public void bindItem(LinkViewHolder holder, int position) {
        View view = holder.itemView;
        
        LinearLayout outside = view.findViewById(R.id.linear90);
        LinearLayout inside = view.findViewById(R.id.linear91);
        LottieAnimationView transferedImage1 = view.findViewById(R.id.lottie1);
        LinearLayout internal = view.findViewById(R.id.linear87);
        TextView linkInfo = view.findViewById(R.id.textview106);
        TextView title = view.findViewById(R.id.textview104);
        TextView text = view.findViewById(R.id.textview109);
        
        try {
			// A missing key makes get return null and toString throw, and the catch below turns
			// that into a toast for this row.
			text.setText(fragment.cachedItems.get(position).get(LocalizedStrings.get("")).toString());
            linkInfo.setText(fragment.cachedItems.get(position).get(LocalizedStrings.get("")).toString());
			// Recycled rows keep their old visibility, so both branches set it explicitly.
			if (!fragment.cachedItems.get(position).get(LocalizedStrings.get("")).toString().toLowerCase().equals(LocalizedStrings.get(""))) {
				outside.setVisibility(View.GONE);
			} else {
				outside.setVisibility(View.VISIBLE);
			}
			// A new listener is made on each bind and captures the position passed in at bind
			// time.
			outside.setOnClickListener(new LinkRowClickListener(this, position));
		} catch (Exception e) {
			ToastUtil.showToast(fragment.getContext().getApplicationContext(), LocalizedStrings.get("").concat(String.valueOf(e)));
			((ClipboardManager) fragment.getContext().getSystemService(LocalizedStrings.get(""))).setPrimaryClip(ClipData.newPlainText(LocalizedStrings.get(""), LocalizedStrings.get("").concat(e.toString())));
		}
	}
	
	@Override
	public int getItemCount() {
		return items.size();
	}
}
