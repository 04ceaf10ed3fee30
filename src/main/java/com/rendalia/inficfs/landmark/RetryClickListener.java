/*
 * On a tap, sends a new request through requestSender with three localized arguments and the
 * fragment's responseHandler. It then hides card and shows rootLayout.
 */
package com.rendalia.inficfs.landmark;

import android.view.View;

import unnamed.LocalizedStrings;

class RetryClickListener implements View.OnClickListener {
    final WebViewFragment owner;

    RetryClickListener(WebViewFragment webViewFragment) {
        this.owner = webViewFragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.requestSender.request(LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get(""), this.owner.responseHandler);
        this.owner.card.setVisibility(View.GONE);
        this.owner.rootLayout.setVisibility(View.VISIBLE);
    }
}
