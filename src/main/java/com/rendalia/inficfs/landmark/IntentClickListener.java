/*
 * Handles a click by setting an action and data URI on the fragment's shared Intent and starting
 * an activity from it. If that throws, for example because no activity handles the Intent, the
 * error is shown in a toast and copied to the clipboard.
 */
package com.rendalia.inficfs.landmark;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.net.Uri;
import android.view.View;

import unnamed.LocalizedStrings;

class IntentClickListener implements View.OnClickListener {
	
	final RecordsFragment fragment;
	
	IntentClickListener(RecordsFragment f) {
		fragment = f;
	}
	
	@Override
	public void onClick(View v) {
		try {
			// The fragment's Intent object is reused, so each click overwrites the action and data
			// set by the previous one.
			fragment.intent.setAction(LocalizedStrings.get(""));
			fragment.intent.setData(Uri.parse(LocalizedStrings.get("")));
			fragment.startActivity(fragment.intent);
		} catch (Exception e) {
			ToastUtil.showToast(fragment.getContext().getApplicationContext(), LocalizedStrings.get("").concat(String.valueOf(e)));
			((ClipboardManager) fragment.getContext().getSystemService(LocalizedStrings.get(""))).setPrimaryClip(ClipData.newPlainText(LocalizedStrings.get(""), LocalizedStrings.get("").concat(e.toString())));
		}
	}
}
