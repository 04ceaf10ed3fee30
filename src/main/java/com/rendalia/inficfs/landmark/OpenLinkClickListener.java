/*
 * On a tap, sets the fragment's linkIntent to a localized action and a fixed URI parsed from a
 * localized string, then starts it. Any exception, such as no activity being able to handle the
 * intent, is caught. The error is then shown as a toast and copied to the clipboard with a
 * localized label.
 */
package com.rendalia.inficfs.landmark;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import unnamed.LocalizedStrings;

class OpenLinkClickListener implements View.OnClickListener {
    final RecordsFragment owner;

    OpenLinkClickListener(RecordsFragment recordsFragment) {
        this.owner = recordsFragment;
    }

    @Override
    public void onClick(View view) {
        try {
            // The intent object is reused, so both action and data are set again on every tap.
            this.owner.linkIntent.setAction(LocalizedStrings.get(""));
            this.owner.linkIntent.setData(Uri.parse(LocalizedStrings.get("")));
            this.owner.startActivity(this.owner.linkIntent);
        } catch (Exception exception) {
            ToastUtil.showToast(this.owner.getContext().getApplicationContext(), LocalizedStrings.get("").concat(exception.toString()));
            Context context = this.owner.getContext();
            ((ClipboardManager) context.getSystemService(LocalizedStrings.get(""))).setPrimaryClip(ClipData.newPlainText(LocalizedStrings.get(""), LocalizedStrings.get("").concat(exception.toString())));
        }
    }
}
