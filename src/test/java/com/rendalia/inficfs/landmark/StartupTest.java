/*
 * Drives MainActivity's startup under Robolectric against the in-memory database: start() seeds a
 * record value, drains the main looper and builds an activity. The tests check that the splash bar
 * ends at 2900 before pager and tab show, that tab and pager selection follow each other, and
 * which dialogs appear for the record values "0", "5" and "-1". Dialogs are looked up by the order
 * in which they opened, so that order matters.
 */
package com.rendalia.inficfs.landmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Jobs 1 to 3: the splash, the tab navigation and the startup check. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

	private static final List<MainActivity> started = new ArrayList<>();

	static MainActivity start(String recordValue) {
		// A reference at "" is the tree's root, so this replaces the whole tree with one record
		// node whose "" child holds the value.
		FirebaseDatabase.getInstance().getReference("").setValue(Collections.singletonMap("record", Collections.singletonMap("", recordValue)));
		// Runs the events the write posted to the main looper before the activity is built.
		shadowOf(Looper.getMainLooper()).idle();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		started.add(activity);
		return activity;
	}

	/** The splash timer runs on its own thread: stop it so that no test's activity outlives its test. */
	@After
	public void stopSplashTimers() {
		for (MainActivity activity : started) {
			activity.bar_update.cancel();
		}
		started.clear();
	}

	/**
	 * Returns the index-th dialog shown so far, counted in the order they opened; it throws if
	 * fewer were shown or if that one isn't an AlertDialog.
	 */
	static AlertDialog dialog(int index) {
		List<?> shown = ShadowDialog.getShownDialogs();
		return (AlertDialog) shown.get(index);
	}

	@Test
	public void splashStepsTheBarThenShowsPagerAndTab() throws Exception {
		MainActivity activity = start("0");
		assertEquals(View.GONE, activity.pages.getVisibility());
		// the startup check cached its number under the one shared key: put back a cached list, as the pages keep it
		activity.prefs.edit().putString("", "[]").commit();
		// Sleeps in real time so the splash's own thread can advance, then idles the looper to run
		// what it posted; the loop never ends if the pager never shows.
		while (activity.pages.getVisibility() != View.VISIBLE) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(2900, activity.bar.getProgress());
		assertEquals(View.GONE, activity.splash.getVisibility());
		assertEquals(View.VISIBLE, activity.tab.getVisibility());
		assertEquals(5, activity.tab.getMenu().size());
		for (int i = 0; i < 5; i++) {
			assertNotNull(activity.tab.getMenu().getItem(i).getIcon());
		}
		// One more second of looper time passes before the first page's fragment is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof LandmarkFragment);
	}

	@Test
	public void tabAndPagerFollowEachOther() {
		MainActivity activity = start("0");
		activity.tab.setSelectedItemId(3);
		assertEquals(3, activity.pages.getCurrentItem());
		activity.pages.setCurrentItem(1);
		assertTrue(activity.tab.getMenu().getItem(1).isChecked());
		assertEquals(1, activity.tab.getSelectedItemId());
	}

	@Test
	public void unknownSignatureGetsDialogWhoseButtonsCloseTheApp() {
		MainActivity activity = start("0");
		assertEquals("0", activity.prefs.getString("", ""));
		AlertDialog signature = dialog(0);
		assertTrue(signature.isShowing());
		assertNotNull(signature.getButton(DialogInterface.BUTTON_NEUTRAL));
		signature.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", shadowOf(activity).getNextStartedActivity().getAction());
		assertTrue(activity.isFinishing());

		// A second start in the same test; its dialog is taken as the latest one shown, and
		// button3 is the neutral button.
		MainActivity second = start("0");
		ShadowDialog.getLatestDialog().findViewById(android.R.id.button3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(second.isFinishing());
	}

	@Test
	public void newerRecordVersionGetsOptionalUpdateDialog() {
		MainActivity activity = start("5");
		// With this record value, the update dialog is the second one shown.
		AlertDialog update = dialog(1);
		assertTrue(activity.ready);
		assertTrue(update.isShowing());
		update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void updateIsCountedBackIntoTheDatabase() {
		MainActivity activity = start("-1");
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		// The cached number is "0" although the record holds "-1", so the cache is not a copy of
		// the record.
		assertEquals("0", activity.prefs.getString("", ""));
		assertNotNull(ShadowToast.getLatestToast());
		assertEquals(0.0, FormAndRecordsTest.root());
	}
}
