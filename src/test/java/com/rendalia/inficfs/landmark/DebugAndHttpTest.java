/*
 * Robolectric tests for the crash-report path and for RequestParams HTTP calls. The first test
 * calls the default uncaught-exception handler that the application installs. It follows the
 * started intent into DebugActivity and checks the dialog's text, whether the text can be
 * selected, and the close button. The other tests use MockWebServer to check the GET query string,
 * the POST form body and the response headers. They also check how failures are delivered: an
 * unparsable URL fails immediately, and a refused connection fails later on the main thread.
 */
package com.rendalia.inficfs.landmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Jobs 9 and 10: the crash report, through the app's crash handler, and the HTTP request. */
@RunWith(RobolectricTestRunner.class)
public class DebugAndHttpTest {

	@Test
	public void uncaughtExceptionOpensReportWithFormattedFirstLineInSelectableDialog() {
		// The handler is called directly rather than by throwing, so the test thread keeps
		// running.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("broke here"));
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(DebugActivity.class.getName(), intent.getComponent().getClassName());
		// The extra holds Log.getStackTraceString output. It begins with the exception's toString
		// and a newline, as the next line asserts.
		String trace = intent.getStringExtra("");
		assertTrue(trace.startsWith("java.lang.IllegalStateException: broke here\n"));
		// setup drives the activity through create, start and resume, so its dialog is showing
		// before the lookup below.
		Activity activity = Robolectric.buildActivity(DebugActivity.class, intent).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		TextView message = dialog.findViewById(android.R.id.message);
		// every pattern is hidden, so the first matches at the start: nothing is cut from the first line
		assertEquals("java.lang.IllegalStateException: broke here" + trace, message.getText().toString());
		assertTrue(message.isTextSelectable());
		// The positive button runs DebugCloseListener once the main looper is drained, and that
		// listener finishes the activity.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	/** Records what reaches the callback, and on which thread. */
	static class Result implements ResponseCallback {
		String body;
		String error;
		HashMap<String, Object> headers;
		/**
		 * Set by whichever callback runs, by comparing the current looper with the main looper.
		 */
		boolean onMainThread;

		@Override
		public void onSuccess(String tag, String response, HashMap<String, Object> responseHeaders) {
			body = response;
			headers = responseHeaders;
			onMainThread = Looper.myLooper() == Looper.getMainLooper();
		}

		@Override
		public void onFailure(String tag, String message) {
			error = message;
			onMainThread = Looper.myLooper() == Looper.getMainLooper();
		}

		/**
		 * Polls at most 100 times, 50 ms apart, so for about five seconds. Each pass drains the
		 * main looper so that results posted there are delivered. It stops early once body or
		 * error is set.
		 */
		void await() throws InterruptedException {
			for (int i = 0; i < 100 && body == null && error == null; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
	}

	@Test
	public void getSendsQueryParametersAndOtherMethodsAFormBody() throws Exception {
		try (MockWebServer server = new MockWebServer()) {
			// Queued responses are served in order: the first goes to the GET and the second to
			// the POST.
			server.enqueue(new MockResponse().setBody(" got ").addHeader("X-Reply", "yes"));
			server.enqueue(new MockResponse().setBody("posted"));
			server.start();
			RequestParams params = new RequestParams(Robolectric.buildActivity(Activity.class).setup().get());
			// The space in "a b" is expected to be encoded as %20, both in the query and in the
			// form body.
			params.getParams().put("q", "a b");

			Result get = new Result();
			// The assertions below show that an empty method string is sent as a GET.
			params.request("", server.url("/find").toString(), "tag", get);
			get.await();
			RecordedRequest first = server.takeRequest();
			assertEquals("GET", first.getMethod());
			assertEquals("/find?q=a%20b", first.getPath());
			// The served body " got " is expected to arrive trimmed.
			assertEquals("got", get.body);
			assertEquals("yes", get.headers.get("X-Reply"));
			assertTrue(get.onMainThread);

			Result post = new Result();
			// A POST with the same params is expected to carry them as a form body instead of a
			// query.
			params.request("POST", server.url("/add").toString(), "tag", post);
			post.await();
			RecordedRequest second = server.takeRequest();
			assertEquals("POST", second.getMethod());
			assertEquals("q=a%20b", second.getBody().readUtf8());
			assertEquals("posted", post.body);
		}
	}

	@Test
	public void unparsableUrlFailsAtOnceAndRefusedConnectionFailsOnMainThread() throws Exception {
		RequestParams params = new RequestParams(Robolectric.buildActivity(Activity.class).setup().get());
		Result bad = new Result();
		// Not a URL, so the failure is delivered synchronously, before any await.
		params.request("", "not a url", "tag", bad);
		assertNotNull(bad.error);
		assertNull(bad.body);

		// Starting the server and then shutting it down gives a local URL that refuses
		// connections.
		MockWebServer server = new MockWebServer();
		server.start();
		String url = server.url("/").toString();
		server.shutdown();
		Result refused = new Result();
		params.request("", url, "tag", refused);
		refused.await();
		assertNotNull(refused.error);
		// Even though the connection fails off the main thread, the callback is expected on the
		// main thread.
		assertTrue(refused.onMainThread);
	}
}
