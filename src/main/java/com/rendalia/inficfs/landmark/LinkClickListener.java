/*
 * Opens an external link when the fragment's link card is tapped. It sets an action and a URI
 * taken from LocalizedStrings on the fragment's shared linkIntent and starts an activity with it;
 * failures are shown in a toast and copied to the clipboard, as the fragment does with its own
 * errors.
 */
package com.rendalia.inficfs.landmark;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.net.Uri;
import android.view.View;

import unnamed.LocalizedStrings;

class LinkClickListener implements View.OnClickListener{
    final LandmarkFragment fragment;
    LinkClickListener(LandmarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            fragment.linkIntent.setAction(LocalizedStrings.get(""));
            fragment.linkIntent.setData(Uri.parse(LocalizedStrings.get("")));
            // startActivity throws ActivityNotFoundException when no installed activity handles
            // the intent; the catch reports it instead of letting it end the app.
            fragment.startActivity(fragment.linkIntent);
        } catch (Exception ex) {
            ToastUtil.showToast(fragment.getContext().getApplicationContext(), LocalizedStrings.get("").concat(ex.toString()));
            ClipboardManager clipboard = (ClipboardManager) fragment.getContext().getSystemService(LocalizedStrings.get(""));
            ClipData clip = ClipData.newPlainText(LocalizedStrings.get(""), LocalizedStrings.get("").concat(ex.toString()));
            clipboard.setPrimaryClip(clip);

        }
    }
}
