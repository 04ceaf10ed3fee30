/*
 * Receives OkHttp's asynchronous result for one request and moves it to the UI thread of the
 * request's Activity. A failure is wrapped in FailureRunnable, and any HTTP response is wrapped in
 * SuccessRunnable, whatever its status code.
 */
package com.rendalia.inficfs.landmark;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class HttpCallback implements Callback {
	
	final HttpRequester owner;
	
	private final RequestParams request;
	private final ResponseCallback callback;
	private final String tag;
	
	HttpCallback(HttpRequester owner, RequestParams request, ResponseCallback callback, String tag) {
		this.owner = owner;
		this.request = request;
		this.callback = callback;
		this.tag = tag;
	}
	
	@Override
	public void onFailure(Call call, final IOException e) {
		request.getActivity().runOnUiThread(new FailureRunnable(this, callback, tag, e));
	}

	@Override
	public void onResponse(Call call, final Response response) throws IOException {
		// The body is read here, off the UI thread, because string() consumes the whole stream;
		// the Runnable only receives the trimmed text.
		String body = response.body().string().trim();
		request.getActivity().runOnUiThread(new SuccessRunnable(this, response, callback, tag, body));
	}
}
