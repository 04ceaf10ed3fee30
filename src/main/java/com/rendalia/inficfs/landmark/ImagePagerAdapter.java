/*
 * Supplies ViewPager pages. Each page inflates a layout, loads an image URI into its ImageView
 * with Glide and attaches the view to the container. The page count comes from items, but each
 * image is read from the fragment's slides list at the same position, so the two lists must stay
 * aligned. An error while setting up the load shows a toast and copies the error text to the
 * clipboard, and the page is still added.
 */
package com.rendalia.inficfs.landmark;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.LocalizedStrings;

public class ImagePagerAdapter extends PagerAdapter {
	
	ArrayList<HashMap<String, Object>> items;
	final LandmarkFragment fragment;
	Context context;
	
	public ImagePagerAdapter(LandmarkFragment f, ArrayList requiredItems) {
		fragment = f;
		context = fragment.getContext().getApplicationContext();
		items = requiredItems;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		
		LayoutInflater inflater = LayoutInflater.from(context);
		// attachToRoot is false because the view is added to the container explicitly below.
		View layout = inflater.inflate(R.layout.imagepager, container, false);
		ImageView image = (ImageView) layout.findViewById(R.id.imageview32);
		try {
			Glide.with(fragment.getContext().getApplicationContext())
					.load(Uri.parse(fragment.slides.get(position).get(LocalizedStrings.get("")).toString()))
					.into(image);
		} catch (Exception e) {
			ToastUtil.showToast(fragment.getContext().getApplicationContext(), LocalizedStrings.get("").concat(String.valueOf(e)));
			((ClipboardManager) fragment.getContext().getSystemService(LocalizedStrings.get(""))).setPrimaryClip(ClipData.newPlainText(LocalizedStrings.get(""), LocalizedStrings.get("").concat(e.toString())));
		}
		
		// The same view is added and returned as the page key; isViewFromObject matches it by
		// identity and destroyItem removes it.
		container.addView(layout);
		
		return layout;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}
	
	@Override
	public int getItemPosition(Object object) {
		// The default returns POSITION_UNCHANGED, so notifyDataSetChanged does not recreate pages
		// that already exist.
		return super.getItemPosition(object);
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return new StringBuilder(LocalizedStrings.get("")).append(String.valueOf(position)).toString();
	}
}
