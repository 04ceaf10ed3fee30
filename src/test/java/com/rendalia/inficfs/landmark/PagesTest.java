/*
 * Robolectric tests for LandmarkFragment, LoadingWebFragment and WebViewFragment. The file also
 * provides the show, idle and started helpers that FormAndRecordsTest uses. show seeds the
 * database root with one record per string and stores a cached value in shared preferences, then
 * adds the fragment. Each page therefore renders from the cache first and from the fetched data
 * once the main looper idles. The tests cover slide auto-scrolling and pausing, link rows, and the
 * success, failure, retry and share paths of the web pages.
 */
package com.rendalia.inficfs.landmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Jobs 4 to 6: the landmark page and the two web pages. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

	/**
	 * The controller from the latest show call. started() and pause/resume act on it, so show must
	 * run first.
	 */
	static ActivityController<FragmentActivity> host;

	/** Sets the database's records and the cached value, then shows the fragment in an activity. */
	static <T extends Fragment> T show(T fragment, String cached, String... records) {
		Map<String, Object> root = new HashMap<>();
		// Record i goes under key "r" + i as a one-field map holding its string. For example,
		// "one" and "two" become r0 and r1.
		for (int i = 0; i < records.length; i++) {
			Map<String, Object> record = new HashMap<>();
			record.put("", records[i]);
			root.put("r" + i, record);
		}
		// The root is set before the fragment exists, so the fragment's first fetch sees these
		// records.
		FirebaseDatabase.getInstance().getReference("").setValue(root);
		host = Robolectric.buildActivity(FragmentActivity.class).setup();
		// commit writes synchronously, so the fragment can read the cached value while it is being
		// created.
		host.get().getSharedPreferences("", 0).edit().putString("", cached).commit();
		// commitNow takes the fragment through onCreateView before show returns, so the cached
		// rows are already on screen.
		host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		return fragment;
	}

	/**
	 * Advances the main looper's clock by the given number of seconds and runs every task that
	 * falls due in that time.
	 */
	static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/**
	 * Returns and consumes the next intent the host activity started, or null if there is none.
	 */
	static Intent started() {
		return shadowOf(host.get()).getNextStartedActivity();
	}

	@Test
	public void landmarkPageShowsCachedThenFetchedSlidesAndLinks() {
		LandmarkFragment page = show(new LandmarkFragment(), "[{\"\":\"cached\"}]", "one", "two");
		// Before idling, the one cached entry gives one slide and one row.
		assertEquals(1, page.slidePager.getAdapter().getCount());
		assertEquals(1, page.itemRecyclerView.getAdapter().getItemCount());
		// Idling delivers the fetch, which replaces the cache with both records and hides the
		// loading bar.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, page.slidePager.getAdapter().getCount());
		assertEquals("two", page.cachedItems.get(1).get(""));
		assertEquals("[{\"\":\"one\"},{\"\":\"two\"}]", host.get().getSharedPreferences("", 0).getString("", ""));
		assertEquals(View.GONE, page.loadingBar.getVisibility());

		RecyclerView list = page.itemRecyclerView;
		list.measure(0, 0);
		list.layout(0, 0, 1000, 1000);
		// Clicking the second row's link area is expected to open that row's link, "two".
		list.getChildAt(1).findViewById(R.id.linear90).performClick();
		assertEquals("two", started().getDataString());
		page.getView().findViewById(R.id.linkCardLayout).performClick();
		assertEquals("", started().getDataString());

		// a row hidden for one link shows again when it is reused for a link that shows
		page.cachedItems.get(1).put("", "");
		// Binding position 1 into the view holder already at 0 simulates the reuse of that row.
		list.getAdapter().onBindViewHolder(list.getChildViewHolder(list.getChildAt(0)), 1);
		assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.linear90).getVisibility());
	}

	@Test
	public void slidesScrollEveryFiveSecondsWrapAndPauseWithThePage() {
		LandmarkFragment page = show(new LandmarkFragment(), "[]", "one", "two");
		shadowOf(Looper.getMainLooper()).idle();
		// With two slides, the pager reads 0, 1 and 0 at 5, 10 and 15 seconds. While paused for 15
		// seconds it stays at 0, and 5 seconds after resuming it moves to 1.
		idle(5);
		assertEquals(0, page.slidePager.getCurrentItem());
		idle(5);
		assertEquals(1, page.slidePager.getCurrentItem());
		idle(5);
		assertEquals(0, page.slidePager.getCurrentItem());
		host.pause();
		idle(15);
		assertEquals(0, page.slidePager.getCurrentItem());
		host.resume();
		idle(5);
		assertEquals(1, page.slidePager.getCurrentItem());
	}

	@Test
	public void loadingWebPageFailsToFallbackThenRetries() {
		// With an empty saved value the request fails at once, and the error card shows.
		LoadingWebFragment page = show(new LoadingWebFragment(), "");
		assertEquals("", shadowOf(page.webView).getLastLoadedUrl());
		assertEquals(View.VISIBLE, page.errorCard.getVisibility());
		// Retry hides the error card and shows the loading layout.
		page.getView().findViewById(R.id.button_retry).performClick();
		assertEquals(View.GONE, page.errorCard.getVisibility());
		assertEquals(View.VISIBLE, page.loadingLayout.getVisibility());
	}

	@Test
	public void loadingWebPageSuccessLoadsSavedUrlAndPageEventsDriveTheLayer() {
		LoadingWebFragment page = show(new LoadingWebFragment(), "https://example.org/saved");
		page.errorCard.setVisibility(View.GONE);
		// Calling the success callback directly loads the saved URL.
		page.callback.onSuccess("", "", new HashMap<>());
		assertEquals("https://example.org/saved", shadowOf(page.webView).getLastLoadedUrl());
		assertEquals(View.GONE, page.errorCard.getVisibility());

		LoadingWebViewClient client = (LoadingWebViewClient) shadowOf(page.webView).getWebViewClient();
		// Page finished hides the loading layer and dismisses the dialog, and page started shows
		// the layer again.
		page.loadingDialog.show();
		client.onPageFinished(page.webView, "https://example.org/saved");
		assertEquals(View.GONE, page.loadingLayout.getVisibility());
		assertTrue(!page.loadingDialog.isShowing());
		client.onPageStarted(page.webView, "https://example.org/saved", null);
		assertEquals(View.VISIBLE, page.loadingLayout.getVisibility());
		// with the fixed value hidden, every URL matches it: none is handed to another app
		client.onPageStarted(page.webView, "https://elsewhere.org/", null);
		assertNull(started());

		// Once the saved value is cleared, success shows the error card instead of loading a page.
		page.preferences.edit().putString("", "").commit();
		page.callback.onSuccess("", "", new HashMap<>());
		assertEquals("", shadowOf(page.webView).getLastLoadedUrl());
		assertEquals(View.VISIBLE, page.errorCard.getVisibility());
	}

	@Test
	public void webPageFailsToFallbackRetriesAndSharesTheSavedValue() {
		WebViewFragment page = show(new WebViewFragment(), "");
		assertEquals("", shadowOf(page.webView).getLastLoadedUrl());
		assertEquals(View.VISIBLE, page.card.getVisibility());
		// Retry hides the card and shows the root layout. With no saved value, share gives a toast
		// and starts nothing.
		page.getView().findViewById(R.id.textview110).performClick();
		assertEquals(View.GONE, page.card.getVisibility());
		assertEquals(View.VISIBLE, page.rootLayout.getVisibility());
		page.getView().findViewById(R.id.fab1).performClick();
		assertNotNull(ShadowToast.getLatestToast());
		assertNull(started());
	}

	@Test
	public void webPageSuccessLoadsTargetAndErrorsShowTheFallback() {
		WebViewFragment page = show(new WebViewFragment(), "v");
		assertEquals("vv", page.targetUrl);
		// Calling the success callback directly loads targetUrl.
		page.responseHandler.onSuccess("", "", new HashMap<>());
		assertEquals("vv", shadowOf(page.webView).getLastLoadedUrl());
		page.getView().findViewById(R.id.fab1).performClick();
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("v", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(""));

		PageWebViewClient client = (PageWebViewClient) shadowOf(page.webView).getWebViewClient();
		// A page start on another host is expected not to start an activity.
		client.onPageStarted(page.webView, "https://elsewhere.org/", null);
		assertNull(started());
		client.onPageFinished(page.webView, "vv");
		// Page finished hides the root layout.
		assertEquals(View.GONE, page.rootLayout.getVisibility());
		// A load error for the target URL is expected to load the fallback and show the footer.
		client.onReceivedError(page.webView, -2, "", "vv");
		assertEquals("", shadowOf(page.webView).getLastLoadedUrl());
		assertEquals(View.VISIBLE, page.footer.getVisibility());
	}
}
