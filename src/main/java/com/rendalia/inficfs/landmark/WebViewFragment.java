/*
 * Hosts a WebView page. onCreateView inflates the layout, binds views and listeners in bindViews,
 * initializes Firebase and then runs initializeLogic. initializeLogic configures the WebView,
 * hides the card and progress bar, builds targetUrl from saved preferences when one of them is
 * non-empty, sends one HTTP request whose result goes to responseHandler, and starts a pulsing
 * animation on the loading icon. bindViews must run first because it creates preferences,
 * requestSender and responseHandler. Setup errors show a toast and copy the error to the
 * clipboard.
 */
package com.rendalia.inficfs.landmark;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.FirebaseApp;

import unnamed.LocalizedStrings;

public class WebViewFragment extends Fragment {
	
	CardView card;
	ResponseCallback responseHandler;
	LinearLayout rootLayout;
	WebView webView;
	RequestParams requestSender;
	private FloatingActionButton fab;
	private ProgressBar progressBar;
	private TextView titleText;
	private TextView actionText;
	private LinearLayout buttonContainer;
	private RelativeLayout overlay;
	private ImageView loadingIcon;
	LinearLayout footer;
	
	
	
	/**
	 * These start empty and are filled by initializeLogic; targetUrl stays empty when the checked
	 * preference is missing or empty.
	 */
	String title = "";
	String savedValue = "";
	String targetUrl = "";
	
	private String savedKey = "";
	
	
	Intent intent = new Intent();
	SharedPreferences preferences;
	
	/**
	 * Created without a target; initializeLogic sets the target, property and timing before
	 * starting it.
	 */
	private ObjectAnimator pulseAnimator = new ObjectAnimator();
	
	private void initializeLogic() {
		
		try {
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setDomStorageEnabled(true);
			webView.getSettings().setSupportZoom(true);
			webView.getSettings().setBuiltInZoomControls(true);
			webView.getSettings().setDisplayZoomControls(false);
			webView.setNestedScrollingEnabled(true);
			// Reset on each view creation so that a URL from an earlier view does not carry over.
			targetUrl = "";
			card.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			if (!preferences.getString(LocalizedStrings.get(""), "").equals("")) {
				savedValue = preferences.getString(LocalizedStrings.get(""), "");
				savedKey = preferences.getString(LocalizedStrings.get(""), "");
				// Joined in this order: prefix, savedKey, savedValue, suffix; for example key "k"
				// and value "v" give prefix + "kv" + suffix.
				targetUrl = LocalizedStrings.get("").concat(savedKey.concat(savedValue.concat(LocalizedStrings.get(""))));
				
				
			}
			// The request is asynchronous and its result arrives later on the UI thread through
			// responseHandler, so nothing after this line can rely on it.
			requestSender.request(LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get(""), responseHandler);
			pulseAnimator.setTarget(loadingIcon);
			pulseAnimator.setPropertyName(LocalizedStrings.get(""));
			// The property goes from 1 to 0.2 in 900 ms, and REVERSE plays it back; with 1000
			// repeats that makes 1001 runs, about 1001 × 0.9 s ≈ 15 minutes.
			pulseAnimator.setFloatValues(1f, 0.2f);
			pulseAnimator.setDuration(900);
			pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
			pulseAnimator.setRepeatCount(1000);
			pulseAnimator.start();
			// 0x80000000 is black with alpha 0x80, roughly 50% opacity.
			rootLayout.setBackgroundColor(0x80000000);
		} catch (Exception e) {
			ToastUtil.showToast(getContext().getApplicationContext(), LocalizedStrings.get("").concat(String.valueOf(e)));
			((ClipboardManager) getContext().getSystemService(LocalizedStrings.get(""))).setPrimaryClip(ClipData.newPlainText(LocalizedStrings.get(""), LocalizedStrings.get("").concat(e.toString())));
		}
	}
	
	
	
	@Override
	@NonNull
	public View onCreateView(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _container, @Nullable Bundle _savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		View _v = _inflater.inflate(R.layout.webviewfragment, _container, false);
		bindViews(_savedInstanceState, _v);
		// Runs on every view creation and before initializeLogic.
		FirebaseApp.initializeApp(getContext());
		initializeLogic();
		return _v;
	}
	
	private void bindViews(Bundle savedInstanceState, View rootView) {
		this.fab = rootView.findViewById(R.id.fab1);
		this.buttonContainer = rootView.findViewById(R.id.linear102);
		this.overlay = rootView.findViewById(R.id.relativelay128);
		this.rootLayout = rootView.findViewById(R.id.linear12);
		this.card = rootView.findViewById(R.id.cardview51);
		this.webView = rootView.findViewById(R.id.webview1);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		this.progressBar = rootView.findViewById(R.id.progressbar23);
		this.loadingIcon = rootView.findViewById(R.id.imageview33);
		this.footer = rootView.findViewById(R.id.linear118);
		this.titleText = rootView.findViewById(R.id.textview101);
		this.actionText = rootView.findViewById(R.id.textview110);
		preferences = getContext().getSharedPreferences(LocalizedStrings.get(""), Activity.MODE_PRIVATE);
		// The cast requires the fragment to be attached to an Activity; HttpCallback uses that
		// Activity to post results to the UI thread.
		requestSender = new RequestParams((Activity) getContext());
		webView.setWebViewClient(new PageWebViewClient(this));
		actionText.setOnClickListener(new RetryClickListener(this));
		fab.setOnClickListener(new PageShareClickListener(this));
		// Created here so that initializeLogic can pass it to the request it sends.
		this.responseHandler = new UrlLoadCallback(this);
		
	}
}
