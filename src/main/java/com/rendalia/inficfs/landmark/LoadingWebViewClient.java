/*
 * Follows page loads in LoadingWebFragment's WebView. When a page starts, it shows the loading
 * overlay and may send the URL to another app through the fragment's shared intent. When a page
 * finishes, it hides the overlay and dismisses the loading dialog. Exceptions in either step are
 * toasted and copied to the clipboard, and the superclass method still runs afterwards.
 */
package com.rendalia.inficfs.landmark;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.StringDecoder;

class LoadingWebViewClient extends WebViewClient {
    final LoadingWebFragment fragment;

    LoadingWebViewClient(LoadingWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        try {
            fragment.loadingLayout.setVisibility(View.VISIBLE);

            // URLs that neither start with the saved value (when there is one) nor contain the fixed one are handed to another app
            String savedUrl = fragment.preferences.getString(StringDecoder.decode(""), "");
            // Example: with a prefix stored, a URL starting with that prefix stays in the WebView.
            // With nothing stored, the empty check makes the first clause true, so only URLs
            // containing the constant stay.
            if (
                (savedUrl.isEmpty() || !url.startsWith(savedUrl)) &&
                !url.contains(StringDecoder.decode(""))
            ) {
                // Steps the WebView back in its history before the URL is handed to another app.
                fragment.webView.goBack();
                fragment.intent.setAction(StringDecoder.decode(""));
                fragment.intent.setData(Uri.parse(url));
                // If no app can handle the intent, startActivity throws ActivityNotFoundException,
                // which lands in the catch below.
                fragment.startActivity(fragment.intent);
            }
        } catch (Exception error) {
            ToastUtil.showToast(fragment.getContext().getApplicationContext(), StringDecoder.decode("").concat(error.toString()));
            ClipboardManager clipboard = (ClipboardManager) fragment.getContext().getSystemService(StringDecoder.decode(""));
            ClipData clip = ClipData.newPlainText(StringDecoder.decode(""), StringDecoder.decode("").concat(error.toString()));
            clipboard.setPrimaryClip(clip);
        }
        // Runs outside the try block, so the base handling happens even when the redirect check
        // failed.
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            fragment.loadingLayout.setVisibility(View.GONE);
            // Dismissing a dialog that isn't showing has no effect.
            fragment.loadingDialog.dismiss();
        } catch (Exception error) {
            ToastUtil.showToast(fragment.getContext().getApplicationContext(), StringDecoder.decode("").concat(error.toString()));
            ClipboardManager clipboard = (ClipboardManager) fragment.getContext().getSystemService(StringDecoder.decode(""));
            ClipData clip = ClipData.newPlainText(StringDecoder.decode(""), StringDecoder.decode("").concat(error.toString()));
            clipboard.setPrimaryClip(clip);
        }
        super.onPageFinished(view, url);
    }
}
