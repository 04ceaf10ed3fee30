/*
 * Delivers one HTTP failure to a ResponseCallback once it is posted to the UI thread, passing the
 * request tag and the IOException's message as the error text.
 */
package com.rendalia.inficfs.landmark;

import java.io.IOException;

class FailureRunnable implements Runnable {
	
	final HttpCallback owner;
	
	private final ResponseCallback callback;
	private final String tag;
	private final IOException error;
	
	FailureRunnable(
			final HttpCallback owner, 
			final ResponseCallback callback, 
			final String tag, 
			final IOException error) {
		
		this.owner = owner;
		this.callback = callback;
		this.tag = tag;
		this.error = error;
	}
	
	@Override
	public void run() {
		callback.onFailure(tag, error.getMessage());
	}
}
