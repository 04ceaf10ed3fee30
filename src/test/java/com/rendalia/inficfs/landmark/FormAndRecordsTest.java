/*
 * Robolectric tests for LandmarkFormFragment and RecordsFragment. They use PagesTest.show to seed
 * the database and the cache. They check the form's field-by-field validation and its submitting
 * flag, what a successful request writes, and how the dialog that follows is raised once. They
 * also check the failure toast, the records list moving from cached to fetched rows with their
 * colours, and the actions of the header and row click handlers.
 */
package com.rendalia.inficfs.landmark;

import static com.rendalia.inficfs.landmark.PagesTest.show;
import static com.rendalia.inficfs.landmark.PagesTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;

/** Jobs 7 and 8: the entry form and the records page. */
@RunWith(RobolectricTestRunner.class)
public class FormAndRecordsTest {

	/**
	 * Runs every task queued on the main looper, where database callbacks and posted UI work are
	 * delivered in these tests.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Reads the database root once and returns its decoded value. It returns null if the listener
	 * has not fired by the time idle() returns.
	 */
	static Object root() {
		// A one-element array lets the anonymous listener hand its result back.
		final Object[] value = new Object[1];
		FirebaseDatabase.getInstance().getReference("").addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot snapshot) {
				value[0] = snapshot.getValue(new ItemTypeIndicator(null));
			}

			@Override
			public void onCancelled(DatabaseError error) {
			}
		});
		idle();
		return value[0];
	}

	@Test
	public void formChecksEachFieldInTurnThenRequests() {
		LandmarkFormFragment form = show(new LandmarkFormFragment(), "");
		idle();
		// With an empty cache there are no categories, so submitting gives one toast, and the
		// spinner has no selection (-1).
		form.getView().findViewById(R.id.text_submit).performClick();
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(-1, form.categorySpinner.getSelectedItemPosition());

		// With this two-entry cache, categories is expected to hold a single value.
		form = show(new LandmarkFormFragment(), "[{\"\":\"\"},{\"\":\"other\"}]");
		idle();
		assertEquals(Collections.singletonList(""), form.categories);
		// the view made again lists each category once
		form.getParentFragmentManager().beginTransaction().detach(form).commitNow();
		form.getParentFragmentManager().beginTransaction().attach(form).commitNow();
		assertEquals(1, form.categorySpinner.getAdapter().getCount());
		EditText[] fields = {form.nameInput, form.typeInput, form.codeInput, form.detailInput};
		// Each round moves focus to the next field and then submits. Validation must send focus
		// back to field i, the first empty one, without starting a submission, and then field i is
		// filled. For example, when i is 0, focus goes to typeInput and the submit returns it to
		// nameInput.
		for (int i = 0; i < fields.length; i++) {
			fields[(i + 1) % fields.length].requestFocus();
			form.getView().findViewById(R.id.text_submit).performClick();
			assertTrue(fields[i].hasFocus());
			assertFalse(form.submitting);
			fields[i].setText("x" + i);
		}
		int toasts = ShadowToast.shownToastCount();
		form.getView().findViewById(R.id.text_submit).performClick();
		assertTrue(form.submitting);
		// the request's URL is hidden, so it fails at once with a toast
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
	}

	@Test
	public void successWritesTheEntryAndTheChildListenerShowsTheDialogOnce() {
		LandmarkFormFragment form = show(new LandmarkFormFragment(), "[{\"\":\"\"}]");
		idle();
		form.nameInput.setText("name");
		// submitting is set by hand because the callback is called directly, without a request.
		form.submitting = true;
		form.callback.onSuccess("", "", new HashMap<>());
		idle();
		// every field and the time key are hidden: the entry's last field lands on the node itself
		assertEquals("", root());

		// Writing a child is expected to fire the form's child listener, which shows the dialog
		// and clears submitting.
		FirebaseDatabase.getInstance().getReference("entry").setValue(Collections.singletonMap("", "x"));
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertFalse(form.submitting);
		// Confirming the dialog clears the name field.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("", form.nameInput.getText().toString());

		// A second child write must not raise a new dialog: the latest dialog is still the first
		// one.
		FirebaseDatabase.getInstance().getReference("other").setValue(Collections.singletonMap("", "y"));
		idle();
		assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void formFailureToasts() {
		LandmarkFormFragment form = show(new LandmarkFormFragment(), "");
		int toasts = ShadowToast.shownToastCount();
		// Calling the failure callback directly, with no request, must still add exactly one
		// toast.
		form.callback.onFailure("", "");
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
	}

	@Test
	public void recordsPageShowsCachedThenFetchedRowsInTheirColours() {
		// One cached row in red, and two fetched records in green and blue.
		RecordsFragment page = show(new RecordsFragment(), "[{\"\":\"#FF0000\"}]", "#00FF00", "#0000FF");
		RecyclerView list = page.getView().findViewById(R.id.recyclerview1);
		// Before idling, only the cached row is shown.
		assertEquals(1, list.getAdapter().getItemCount());
		// Idling delivers the one-shot fetch, which rewrites the cache with both records and
		// rebuilds the list.
		idle();
		assertEquals(2, list.getAdapter().getItemCount());
		assertEquals("[{\"\":\"#00FF00\"},{\"\":\"#0000FF\"}]", page.local.getString("", ""));
		// Measuring and laying out make the RecyclerView create child views that can be inspected.
		list.measure(0, 0);
		list.layout(0, 0, 1000, 1000);
		assertEquals(0xFF0000FF, ((ColorDrawable) list.getChildAt(1).findViewById(R.id.vdClass).getBackground()).getColor());
	}

	@Test
	public void recordsHeaderControlsAndLinkDialog() {
		RecordsFragment page = show(new RecordsFragment(), "", "#00FF00");
		idle();
		// The share card is expected to open a chooser. The two image controls are expected to
		// start intents whose data is checked below.
		page.getView().findViewById(R.id._nestedScroll1_in_in_in3).performClick();
		assertEquals(Intent.ACTION_CHOOSER, started().getAction());
		page.getView().findViewById(R.id.linear2_in_in).performClick();
		assertEquals("", started().getDataString());
		page.getView().findViewById(R.id.linear2_in_in_in_in_in).performClick();
		assertEquals("", started().getDataString());

		ItemAdapter adapter = (ItemAdapter) ((RecyclerView) page.getView().findViewById(R.id.recyclerview1)).getAdapter();
		// The row listener is called directly with a null view. The three dialog buttons lead to
		// opening the link, sharing it, or starting nothing.
		new ItemClickListener(adapter, 0).onClick(null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("#00FF00", started().getDataString());
		new ItemClickListener(adapter, 0).onClick(null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("#00FF00", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
		new ItemClickListener(adapter, 0).onClick(null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		assertNull(started());
	}
}
