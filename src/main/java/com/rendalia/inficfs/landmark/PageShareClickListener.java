/*
 * Share button handler for WebViewFragment. With an empty saved value it shows a toast and
 * returns. Otherwise it wraps the saved value between two strings and stores the result in the
 * fragment's title. It then opens a chooser for a send intent that carries that text under two
 * extras.
 */
package com.rendalia.inficfs.landmark;

import android.content.Intent;
import android.view.View;

import unnamed.LocalizedStrings;

class PageShareClickListener implements View.OnClickListener {
    final WebViewFragment owner;

    PageShareClickListener(WebViewFragment webViewFragment) {
        this.owner = webViewFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.savedValue.equals("")) {
            ToastUtil.showToast(this.owner.getContext().getApplicationContext(), LocalizedStrings.get(""));
            return;
        }
        // title is overwritten on each share, so it holds the last text that was shared.
        this.owner.title = LocalizedStrings.get("").concat(this.owner.savedValue.concat(LocalizedStrings.get("")));
        Intent sendIntent = new Intent(LocalizedStrings.get(""));
        sendIntent.setType(LocalizedStrings.get(""));
        sendIntent.putExtra(LocalizedStrings.get(""), this.owner.title);
        sendIntent.putExtra(LocalizedStrings.get(""), this.owner.title);
        this.owner.startActivity(Intent.createChooser(sendIntent, LocalizedStrings.get("")));
    }
}
