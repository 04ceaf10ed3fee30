/*
 * Decides what the fragment's WebView loads once a request completes. On success it loads
 * targetUrl only when a stored preference string is non-empty. On failure, or when that preference
 * is missing or empty, it loads a fixed localized URL and shows card. The response arguments are
 * not read. Exceptions in either path are toasted and copied to the clipboard.
 */
package com.rendalia.inficfs.landmark;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import java.util.HashMap;

import unnamed.LocalizedStrings;

class UrlLoadCallback implements ResponseCallback {
    final WebViewFragment owner;

    UrlLoadCallback(WebViewFragment webViewFragment) {
        this.owner = webViewFragment;
    }

    @Override
    public void onSuccess(String tag, String message, HashMap<String, Object> response) {
        try {
            // getString returns the "" default when the key is absent, so a missing key and an
            // empty stored value take the same branch.
            if (this.owner.preferences.getString(LocalizedStrings.get(""), "").equals("")) {
                this.owner.webView.loadUrl(LocalizedStrings.get(""));
                this.owner.card.setVisibility(View.VISIBLE);
                // Returning here keeps targetUrl from being loaded over the fallback page.
                return;
            }
            this.owner.webView.loadUrl(this.owner.targetUrl);
        } catch (Exception exception) {
            ToastUtil.showToast(this.owner.getContext().getApplicationContext(), LocalizedStrings.get("").concat(exception.toString()));
            Context context = this.owner.getContext();
            ((ClipboardManager) context.getSystemService(LocalizedStrings.get(""))).setPrimaryClip(ClipData.newPlainText(LocalizedStrings.get(""), LocalizedStrings.get("").concat(exception.toString())));
        }
    }

    @Override
    public void onFailure(String tag, String message) {
        try {
            // Same fallback as an empty preference in onSuccess, so the card appears after any
            // failed request.
            this.owner.webView.loadUrl(LocalizedStrings.get(""));
            this.owner.card.setVisibility(View.VISIBLE);
        } catch (Exception exception) {
            ToastUtil.showToast(this.owner.getContext().getApplicationContext(), LocalizedStrings.get("").concat(exception.toString()));
            Context context = this.owner.getContext();
            ((ClipboardManager) context.getSystemService(LocalizedStrings.get(""))).setPrimaryClip(ClipData.newPlainText(LocalizedStrings.get(""), LocalizedStrings.get("").concat(exception.toString())));
        }
    }
}
