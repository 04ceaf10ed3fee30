/*
 * Collects the parameters, headers and Activity for one HTTP call and starts it through the shared
 * HttpRequester. The getters return the live maps, so callers fill them in place before calling
 * request.
 */
package com.rendalia.inficfs.landmark;

import android.app.Activity;

import java.util.HashMap;

public class RequestParams {
	
	private int bodyType;
	
	private HashMap<String, Object> params = new HashMap<>();
	private HashMap<String, Object> headers = new HashMap<>();
	
	private Activity activity;
	
	public RequestParams(Activity act) {
		// With bodyType 0, HttpRequester sends params as form or query data; nothing in this class
		// changes the value.
		bodyType = 0;
		this.activity = act;
	}
	
	public HashMap<String, Object> getParams() {
		return params;
	}
	
	public void request(String method, String url, String tag, ResponseCallback responseCallback) {
		HttpRequester.getInstance().sendRequest(this, method, url, tag, responseCallback);
	}
	
	public HashMap<String, Object> getHeaders() {
		return headers;
	}
	
	public Activity getActivity() {
		return activity;
	}
	
	public int getBodyType() {
		return bodyType;
	}
}
