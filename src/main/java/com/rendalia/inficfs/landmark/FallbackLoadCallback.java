/*
 * Decides what LoadingWebFragment's WebView shows once the request started in setupWebView
 * returns. On success it loads a URL read from the fragment's preferences. When that stored value
 * is empty, it instead loads a constant decoded URL and reveals the error card. On failure it
 * always takes that constant-URL path. Any exception is reported by a toast and also copied to the
 * clipboard as plain text.
 */
package com.rendalia.inficfs.landmark;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import java.util.HashMap;

import unnamed.StringDecoder;

/**
 * Keeps a reference to the fragment rather than its views, so webView, errorCard and preferences
 * are read at callback time; they exist only after the fragment's bindViews has run.
 */
class FallbackLoadCallback implements ResponseCallback {
    final LoadingWebFragment fragment;

    FallbackLoadCallback(LoadingWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String requestId, String responseBody, HashMap<String, Object> responseData) {
        try {
            // An absent key returns the "" default, so a missing preference and an empty stored
            // value take the same branch.
            String savedUrl = fragment.preferences.getString(StringDecoder.decode(""), "");
            if (savedUrl.equals(""))
            {
                fragment.webView.loadUrl(StringDecoder.decode(""));
                fragment.errorCard.setVisibility(View.VISIBLE);
            }
            else
            {
                fragment.webView.loadUrl(fragment.preferences.getString(StringDecoder.decode(""), ""));
            }
        } catch (Exception error) {
            // Error text is prefixed with a decoded string and both toasted and placed on the
            // clipboard, the same reporting used in LoadingWebFragment and LoadingWebViewClient.
            ToastUtil.showToast(fragment.getContext().getApplicationContext(), StringDecoder.decode("").concat(error.toString()));
            ClipboardManager clipboard = (ClipboardManager) fragment.getContext().getSystemService(StringDecoder.decode(""));
            ClipData clip = ClipData.newPlainText(StringDecoder.decode(""), StringDecoder.decode("").concat(error.toString()));
            clipboard.setPrimaryClip(clip);
        }
    }

    @Override
    public void onFailure(String requestId, String errorMessage) {
        try {
            // requestId and errorMessage are ignored; the result matches the success path when no
            // URL is stored.
            fragment.webView.loadUrl(StringDecoder.decode(""));
            fragment.errorCard.setVisibility(View.VISIBLE);
        } catch (Exception error) {
            ToastUtil.showToast(fragment.getContext().getApplicationContext(), StringDecoder.decode("").concat(error.toString()));
            ClipboardManager clipboard = (ClipboardManager) fragment.getContext().getSystemService(StringDecoder.decode(""));
            ClipData clip = ClipData.newPlainText(StringDecoder.decode(""), StringDecoder.decode("").concat(error.toString()));
            clipboard.setPrimaryClip(clip);
        }
    }
}
