/*
 * Watches page loads in the fragment's WebView. A finished load hides rootLayout. A started load
 * whose URL contains neither of two localized substrings is moved out of the WebView and opened
 * through the fragment's intent, with rootLayout shown and card hidden. A load error swaps in a
 * fixed localized URL and shows the footer.
 */
package com.rendalia.inficfs.landmark;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.LocalizedStrings;

class PageWebViewClient extends WebViewClient {
    final WebViewFragment owner;

    PageWebViewClient(WebViewFragment webViewFragment) {
        this.owner = webViewFragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        this.owner.rootLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        try {
            // URLs matching neither pattern are handed to another app instead of the WebView
            if (!(url.contains(LocalizedStrings.get("")) || url.contains(LocalizedStrings.get("")))) {
                // rootLayout stays visible until onPageFinished hides it again; goBack undoes the
                // navigation inside the WebView before the same URL goes to the external activity.
                this.owner.rootLayout.setVisibility(View.VISIBLE);
                this.owner.card.setVisibility(View.GONE);
                this.owner.webView.goBack();
                this.owner.intent.setAction(LocalizedStrings.get(""));
                this.owner.intent.setData(Uri.parse(url));
                this.owner.startActivity(this.owner.intent);
            }
        } catch (Exception exception) {
            // A null url or a failed startActivity ends here; the error is toasted and copied to
            // the clipboard.
            ToastUtil.showToast(this.owner.getContext().getApplicationContext(), LocalizedStrings.get("").concat(exception.toString()));
            Context context = this.owner.getContext();
            ((ClipboardManager) context.getSystemService(LocalizedStrings.get(""))).setPrimaryClip(ClipData.newPlainText(LocalizedStrings.get(""), LocalizedStrings.get("").concat(exception.toString())));
        }
        // Runs after the try, so the superclass is notified whether the URL was kept, sent out or
        // failed.
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Loading the replacement URL starts a new page load, which passes through onPageStarted
        // again.
        this.owner.webView.loadUrl(LocalizedStrings.get(""));
        this.owner.footer.setVisibility(View.VISIBLE);
        super.onPageFinished(view, null);
    }
}
