/*
 * Runs on the UI thread after a response arrives and passes the tag, the body already read and a
 * map of the response headers to onSuccess.
 */
package com.rendalia.inficfs.landmark;

import java.util.HashMap;

import okhttp3.Headers;
import okhttp3.Response;

import unnamed.LocalizedStrings;

class SuccessRunnable implements Runnable {
	
	final HttpCallback owner;
	
	private final Response response;
	private final ResponseCallback callback;
	private final String tag;
	private final String body;
	
	SuccessRunnable(HttpCallback owner, Response response, ResponseCallback callback, String tag, String body) {
		this.owner = owner;
		this.response = response;
		this.callback = callback;
		this.tag = tag;
		this.body = body;
	}
	
	@Override
	public void run() {
		Headers headers = response.headers();
		HashMap<String, Object> headerMap = new HashMap<>();
		// Each header name appears once in the map; for a repeated header, OkHttp's get returns
		// the last value, so only that value is kept.
		for( String name: headers.names()) {
			headerMap.put(name, headers.get(name) != null ? headers.get(name) : LocalizedStrings.get(""));
		}
		callback.onSuccess(tag, body, headerMap);
	}
	
}
