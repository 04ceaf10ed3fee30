/*
 * Builds OkHttp requests from a RequestParams and sends them asynchronously through one lazily
 * built shared client. sendRequest copies the headers and then picks a body by bodyType: type 0
 * sends params as a form body, or as query parameters when the method equals GET; any other type
 * sends params serialized to JSON by Gson. Results return through HttpCallback on the Activity's
 * UI thread. Errors thrown while the request is built go straight to the callback on the caller's
 * thread.
 */
package com.rendalia.inficfs.landmark;

import com.google.gson.Gson;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import unnamed.LocalizedStrings;

public class HttpRequester {
	
	private static HttpRequester instance;
	
	/**
	 * Synchronized so that concurrent first calls create a single instance; later calls return
	 * that same object.
	 */
	public static synchronized HttpRequester getInstance() {
		if (instance == null) {
			instance = new HttpRequester();
		}
		return instance;
	}
	
	/**
	 * Built on first use by getClient and reused for every request, so all calls share one
	 * connection pool and one set of timeouts.
	 */
	protected OkHttpClient client;
	
	public static final String GET = LocalizedStrings.get("");
	public static final String otherMethodName = LocalizedStrings.get("");
	public static final String extraMethodName = LocalizedStrings.get("");
	public static final String spareMethodName = LocalizedStrings.get("");
	
	private OkHttpClient getClient() {
		if (client == null) {
			OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
			// If any TLS step throws, the exception is dropped and the builder is still built, so
			// the client lacks the custom socket factory and any timeout not yet applied, and
			// OkHttp defaults are used for those.
			try {
				// Platform default trust store
				final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				trustManagerFactory.init((KeyStore) null);
				final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
				final SSLContext ssl = SSLContext.getInstance(LocalizedStrings.get(""));
				ssl.init(null, trustManagers, new SecureRandom());
				final SSLSocketFactory socketFactory = ssl.getSocketFactory();
				// OkHttp needs the X509TrustManager that matches the socket factory; the first
				// entry from the default factory is cast to that type.
				httpClientBuilder.sslSocketFactory(socketFactory, (X509TrustManager)trustManagers[0]);
				// Connecting may take up to 15 s, and each read or write may stall up to 25 s
				// before the call fails with an IOException that reaches HttpCallback.onFailure.
				httpClientBuilder.connectTimeout(15000L, TimeUnit.MILLISECONDS);
				httpClientBuilder.readTimeout(25000L, TimeUnit.MILLISECONDS);
				httpClientBuilder.writeTimeout(25000L, TimeUnit.MILLISECONDS);
			} catch (Exception ignored) {}
			
			client = httpClientBuilder.build();
		}
		return client;
		
	}
	
	public void sendRequest(final RequestParams request, final String method, final String url, String tag, final ResponseCallback responseCallback) {
		
		Request.Builder completeRequest = new Request.Builder();
		Headers.Builder headers = new Headers.Builder();
		
		if (request.getHeaders().size() > 0) {
			for (Map.Entry<String, Object> headerMap : request.getHeaders().entrySet()) {
				// Values pass through String.valueOf, so a null value is sent as the text "null"
				// and the number 5 as "5".
				headers.add(headerMap.getKey(), String.valueOf(headerMap.getValue()));
			}
		}
		
		try {
			
			if (request.getBodyType() == 0) {
				// The comparison is case-sensitive. Any other method gets a form body, which is
				// empty when there are no params.
				if (!method.equals(GET)) {
					FormBody.Builder requestBody = new FormBody.Builder();
					if (request.getParams().size() > 0) {
						for (Map.Entry<String, Object> params : request.getParams().entrySet()) {
							requestBody.add(params.getKey(), String.valueOf(params.getValue()));
						}
					}
					completeRequest.url(url).headers(headers.build()).method(method, requestBody.build());
				} else {
					HttpUrl.Builder requestUrl;
					// HttpUrl.parse returns null for a URL it cannot read, so newBuilder throws;
					// the rethrow adds the URL to the message and is caught below, which reports
					// it through onFailure.
					try {
						requestUrl = HttpUrl.parse(url).newBuilder();
					} catch (NullPointerException e) {
						throw new NullPointerException(new StringBuilder(LocalizedStrings.get("")).append(url).toString());
					}
					if (request.getParams().size() > 0) {
						for (Map.Entry<String, Object> params : request.getParams().entrySet()) {
							requestUrl.addQueryParameter(params.getKey(), String.valueOf(params.getValue()));
						}
					}
					completeRequest.url(requestUrl.build()).headers(headers.build()).get();
				}
			} else {
				// The whole params map is serialized, so a map holding a=1 is sent as {"a":1}.
				RequestBody requestBody = RequestBody.create(MediaType.parse(LocalizedStrings.get("")), new Gson().toJson(request.getParams()));
				if (!method.equals(GET)) {
					completeRequest.url(url).headers(headers.build()).method(method, requestBody);
				} else {
					// With GET the JSON body is built but not attached, and params are not added
					// to the URL.
					completeRequest.url(url).headers(headers.build()).get();
				}
			}
			
			final Request req = completeRequest.build();
			
			// enqueue returns at once; the call runs on OkHttp's dispatcher threads.
			getClient().newCall(req).enqueue(new HttpCallback(this, request, responseCallback, tag));
		} catch (Exception e) {
			responseCallback.onFailure(tag, e.getMessage());
		}
		
	}
	
}
