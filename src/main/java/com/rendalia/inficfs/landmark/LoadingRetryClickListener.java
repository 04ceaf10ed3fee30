/*
 * Retry button handler for LoadingWebFragment. It sends the request again through the fragment's
 * remoteLoader, with the fragment's callback. It then hides the error card and shows the loading
 * layout. If the request call throws, the error text is shown in a toast and also copied to the
 * clipboard.
 */
package com.rendalia.inficfs.landmark;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import unnamed.StringDecoder;

class LoadingRetryClickListener implements View.OnClickListener {
    final LoadingWebFragment fragment;

    LoadingRetryClickListener(LoadingWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            fragment.remoteLoader.request(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                fragment.callback
            );
            // These view changes run only after request returns without throwing.
            fragment.errorCard.setVisibility(View.GONE);
            fragment.loadingLayout.setVisibility(View.VISIBLE);
        } catch (Exception error) {
            // Application context, so the toast does not hold on to the fragment's activity.
            ToastUtil.showToast(fragment.getContext().getApplicationContext(), StringDecoder.decode("").concat(error.toString()));
            ClipboardManager clipboard = (ClipboardManager) fragment.getContext().getSystemService(StringDecoder.decode(""));
            ClipData clip = ClipData.newPlainText(StringDecoder.decode(""), StringDecoder.decode("").concat(error.toString()));
            clipboard.setPrimaryClip(clip);
        }
    }
}
