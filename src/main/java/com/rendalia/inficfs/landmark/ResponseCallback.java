/*
 * Receives the outcome of a request; both methods get the caller's tag as their first argument.
 */
package com.rendalia.inficfs.landmark;

import java.util.HashMap;

public interface ResponseCallback {
	
	public void onSuccess(String responseUrl, String response, HashMap<String, Object> responseHeaders);
	
	public void onFailure(String responseUrl, String errorMsg);
}
