/*
 * Click handler that shares through the fragment's intent: an action, a data URI and two extras,
 * all from LocalizedStrings, are set before a chooser starts. Any exception on that path is
 * reported twice, once as a toast and once as plain text on the clipboard. Both hold a fixed
 * prefix followed by the exception's text.
 */
package com.rendalia.inficfs.landmark;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import unnamed.LocalizedStrings;

class ShareClickListener implements View.OnClickListener {
    final RecordsFragment fragment;

    ShareClickListener(RecordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {

            // The intent is a fragment field reused on every click, so each click sets its action,
            // data and extras again.
            fragment.shareIntent.setAction(LocalizedStrings.get(""));
            fragment.shareIntent.setData(Uri.parse(LocalizedStrings.get("")));
            fragment.shareIntent.putExtra(LocalizedStrings.get(""), LocalizedStrings.get(""));
            fragment.shareIntent.putExtra(LocalizedStrings.get(""), LocalizedStrings.get(""));
            // createChooser wraps the intent so the user picks the receiving app each time.
            fragment.startActivity(Intent.createChooser(fragment.shareIntent,  LocalizedStrings.get("")));

        } catch (Exception e) {
            // Error copy to clipboard
            ToastUtil.showToast(fragment.getContext().getApplicationContext(), LocalizedStrings.get("").concat(e.toString()));
            // The service name comes from LocalizedStrings, and the result is cast to
            // ClipboardManager before use.
            ClipboardManager clipboard = (ClipboardManager) fragment.getContext().getSystemService(LocalizedStrings.get(""));
            ClipData clip = ClipData.newPlainText(LocalizedStrings.get(""), LocalizedStrings.get("").concat(e.toString()));
            clipboard.setPrimaryClip(clip);
        }
    }
}
