/*
 * A fragment hosting a WebView behind a loading overlay. onCreateView runs bindViews, which wires
 * the WebView client, retry button and FallbackLoadCallback. setupWebView then configures the
 * WebView, hides the error card and progress bar, and sends a request whose result goes to that
 * callback. It also builds a non-cancelable loading dialog and starts a pulsing animation on the
 * loading icon. The callback chooses the URL to load, and LoadingWebViewClient toggles
 * loadingLayout as pages start and finish. These helpers read the package-visible fields directly,
 * so they depend on bindViews having run.
 */
package com.rendalia.inficfs.landmark;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.firebase.FirebaseApp;

import unnamed.StringDecoder;

public class LoadingWebFragment extends Fragment {
    /**
     * Overlay that LoadingWebViewClient shows when a page starts and hides when it finishes.
     */
    LinearLayout loadingLayout;

    /**
     * Built in setupWebView and dismissed by LoadingWebViewClient in onPageFinished.
     */
    AlertDialog loadingDialog;

    /**
     * Hidden in setupWebView; FallbackLoadCallback makes it visible when it falls back to the
     * constant URL.
     */
    CardView errorCard;

    WebView webView;

    private LinearLayout rootLayout;

    private RelativeLayout toolbarLayout;

    private ProgressBar progressBar;

    private ImageView loadingIcon;

    private LinearLayout bottomLayout;

    private TextView titleText;

    private TextView retryButton;

    RequestParams remoteLoader;

    ResponseCallback callback;

    /**
     * Holds the stored URL read by FallbackLoadCallback and LoadingWebViewClient.
     */
    SharedPreferences preferences;

    private String userAgent = "";

    private boolean loaded = false;

    /**
     * Reused by LoadingWebViewClient for every outside launch; each launch overwrites its action
     * and data.
     */
    Intent intent = new Intent();

    private ObjectAnimator pulseAnimator = new ObjectAnimator();

    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View appView = inflater.inflate(R.layout.layout_loading_web_view, container, false);
        bindViews(savedInstanceState, appView);

        FirebaseApp.initializeApp(getContext());

        setupWebView();
        return appView;
    }

    private void setupWebView() {
        try {
            // bindViews already enabled JavaScript; this repeats it and adds the remaining
            // settings.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            webView.getSettings().setAllowContentAccess(true);

            userAgent = StringDecoder.decode("");
            // Replaces the WebView's default user agent with a decoded string.
            webView.getSettings().setUserAgentString(userAgent);

            errorCard.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);

            // Sent before the dialog and animator are built; its callback uses only preferences,
            // webView and errorCard, all of which bindViews has already set.
            remoteLoader.request(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                callback
            );

            View loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_loading_progress, null);
            loadingDialog = new AlertDialog.Builder(getActivity()).create();
            loadingDialog.setView(loadingView);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back press and outside touches can't close it, so in the code here only the dismiss
            // in LoadingWebViewClient closes it.
            loadingDialog.setCancelable(false);

            pulseAnimator.setTarget(loadingIcon);
            pulseAnimator.setPropertyName(StringDecoder.decode(""));
            // The animation runs from 1 to 0.2 over 900 ms and reverses on each repeat. A repeat
            // count of 1000 gives 1001 plays, about 901 seconds, or roughly 15 minutes.
            pulseAnimator.setFloatValues(1f, 0.2f);
            pulseAnimator.setDuration(900);
            pulseAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            pulseAnimator.setRepeatCount(1000);
            pulseAnimator.start();

            // 0x80000000 is black at alpha 128 of 255, about half opacity, so the overlay dims the
            // content behind it.
            loadingLayout.setBackgroundColor(0x80000000);
        } catch (Exception error) {
            ToastUtil.showToast(getContext().getApplicationContext(), StringDecoder.decode("").concat(error.toString()));
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(StringDecoder.decode(""));
            ClipData clip = ClipData.newPlainText(StringDecoder.decode(""), StringDecoder.decode("").concat(error.toString()));
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * Must run before setupWebView, because the WebView client, retry listener and callback
     * created here are what the load relies on.
     */
    private void bindViews(Bundle savedInstanceState, View appView) {
        rootLayout = (LinearLayout) appView.findViewById(R.id.layout_root);
        toolbarLayout = (RelativeLayout) appView.findViewById(R.id.layout_toolbar);
        loadingLayout = (LinearLayout) appView.findViewById(R.id.layout_loading);
        errorCard = (CardView) appView.findViewById(R.id.card_error);
        webView = (WebView) appView.findViewById(R.id.page_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        progressBar = (ProgressBar) appView.findViewById(R.id.progress_loading);
        loadingIcon = (ImageView) appView.findViewById(R.id.image_loading);
        bottomLayout = (LinearLayout) appView.findViewById(R.id.layout_bottom);
        titleText = (TextView) appView.findViewById(R.id.text_title);
        retryButton = (TextView) appView.findViewById(R.id.button_retry);
        preferences = getContext().getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        // getContext() is cast to Activity for RequestParams, so hosting this fragment in a
        // context that is not an Activity throws ClassCastException.
        remoteLoader = new RequestParams((Activity) getContext());

        // The client gets this fragment so it can reach loadingLayout, preferences, intent and
        // loadingDialog.
        webView.setWebViewClient(new LoadingWebViewClient(this));

        retryButton.setOnClickListener(new LoadingRetryClickListener(this));

        callback = new FallbackLoadCallback(this);
    }
}
