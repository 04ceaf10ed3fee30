/*
 * A form fragment for a new entry: a category chosen from a spinner plus four text fields and a
 * submit button. onCreateView inflates the layout and runs bindViews, which binds views and
 * registers the listeners. applyStyles then draws the backgrounds, fills the spinner through
 * loadCategories and blanks the inputs. Categories come from a JSON list in SharedPreferences,
 * filtered by one field's value. SubmitClickListener validates the fields and passes callback to
 * remoteLoader. A ChildListener stays attached to a database reference from bindViews until
 * onDestroyView.
 */
package com.rendalia.inficfs.landmark;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import unnamed.StringDecoder;

public class LandmarkFormFragment extends Fragment {
    private LinearLayout formLayout;

    private TextView headerText;

    private ScrollView scrollView;

    private SharedPreferences preferences;

    private CardView formCard;

    private LinearLayout firstRow;

    private LinearLayout secondRow;

    private LinearLayout thirdRow;

    private LinearLayout fourthRow;

    private LinearLayout fifthRow;

    private LinearLayout sixthRow;

    private LinearLayout seventhRow;

    private TextView hintText;

    private LinearLayout footerLayout;

    /**
     * Package-visible so SubmitClickListener can send the request through it.
     */
    RequestParams remoteLoader;

    Spinner categorySpinner;

    EditText nameInput;

    EditText typeInput;

    EditText codeInput;

    EditText detailInput;

    /**
     * FormLoadCallback created in bindViews and handed over by SubmitClickListener with each
     * request.
     */
    ResponseCallback callback;

    private TextView submitButton;

    /**
     * Obtained when the fragment is constructed, before onCreateView runs
     * FirebaseApp.initializeApp.
     */
    private FirebaseDatabase database = FirebaseDatabase.getInstance();

    AlertDialog.Builder dialogBuilder;

    private ChildEventListener childListener;

    /**
     * Loop index for loadCategories; it is a double, so each use casts it to int.
     */
    private double position = 0;

    HashMap<String, Object> entry = new HashMap<>();

    /**
     * Cleared in applyStyles and set to true by SubmitClickListener just before it sends a
     * request.
     */
    boolean submitting = false;

    /**
     * Replaced on each loadCategories call with the list Gson parses from preferences.
     */
    private ArrayList<HashMap<String, Object>> entries = new ArrayList<>();

    /**
     * The spinner adapter wraps this list directly; loadCategories clears and refills it so
     * repeated calls don't accumulate items.
     */
    ArrayList<String> categories = new ArrayList<>();

    private TextInputLayout nameLayout;

    private TextInputLayout typeLayout;

    private TextInputLayout codeLayout;

    private TextInputLayout detailLayout;

    Calendar calendar = Calendar.getInstance();

    /**
     * Database path under a decoded key; bindViews attaches childListener here and onDestroyView
     * detaches it.
     */
    DatabaseReference reference = database.getReference(StringDecoder.decode(""));

    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View appView = inflater.inflate(R.layout.layout_landmark_form, container, false);
        // Views must be bound first, because applyStyles touches nearly all of them.
        bindViews(savedInstanceState, appView);

        FirebaseApp.initializeApp(getContext());

        applyStyles();
        return appView;
    }

    /**
     * Order matters: loadCategories fills the spinner before clearInputs selects item 0. An
     * exception at any step skips the remaining steps and is only toasted.
     */
    private void applyStyles() {
        try {
            submitting = false;

            submitButton.setElevation(8);
            submitButton.setBackground(new RoundedDrawableA(this).withCornerRadiusAndColor(200, 0xFFBBDEFB));

            thirdRow.setBackground(new RoundedDrawableB(this).withCornerRadiusAndColor(20, 0xFFF5F5F5));
            secondRow.setBackground(new RoundedDrawableC(this).withCornerRadiusAndColor(20, 0xFFF5F5F5));
            fourthRow.setBackground(new RoundedDrawableD(this).withCornerRadiusAndColor(20, 0xFFF5F5F5));
            fifthRow.setBackground(new RoundedDrawableE(this).withCornerRadiusAndColor(20, 0xFFF5F5F5));
            sixthRow.setBackground(new RoundedDrawableF(this).withCornerRadiusAndColor(20, 0xFFF5F5F5));

            loadCategories();

            nameInput.requestFocus();

            footerLayout.setBackground(new BorderDrawable(this).configure(8, 2, 0xFF9E9E9E, 0));

            clearInputs();
        } catch (Exception error) {
            ToastUtil.showToast(getContext().getApplicationContext(), StringDecoder.decode("").concat(error.toString()));
        }
    }

    /**
     * Besides finding views, this opens the SharedPreferences file, builds the request helper and
     * dialog builder from the host, and registers the click, load and database listeners.
     */
    private void bindViews(Bundle savedInstanceState, View appView) {
        formCard = (CardView) appView.findViewById(R.id.card_form);
        formLayout = (LinearLayout) appView.findViewById(R.id.layout_form);
        headerText = (TextView) appView.findViewById(R.id.text_header);
        scrollView = (ScrollView) appView.findViewById(R.id.scroll_form);
        firstRow = (LinearLayout) appView.findViewById(R.id.layout_row_first);
        secondRow = (LinearLayout) appView.findViewById(R.id.layout_row_second);
        thirdRow = (LinearLayout) appView.findViewById(R.id.layout_row_third);
        fourthRow = (LinearLayout) appView.findViewById(R.id.layout_row_fourth);
        fifthRow = (LinearLayout) appView.findViewById(R.id.layout_row_fifth);
        sixthRow = (LinearLayout) appView.findViewById(R.id.layout_row_sixth);
        seventhRow = (LinearLayout) appView.findViewById(R.id.layout_row_seventh);
        hintText = (TextView) appView.findViewById(R.id.text_hint);
        footerLayout = (LinearLayout) appView.findViewById(R.id.layout_footer);
        categorySpinner = (Spinner) appView.findViewById(R.id.spinner);
        nameLayout = (TextInputLayout) appView.findViewById(R.id.layout_name);
        nameInput = (EditText) appView.findViewById(R.id.input_name);
        typeLayout = (TextInputLayout) appView.findViewById(R.id.layout_type);
        typeInput = (EditText) appView.findViewById(R.id.input_type);
        codeLayout = (TextInputLayout) appView.findViewById(R.id.layout_code);
        codeInput = (EditText) appView.findViewById(R.id.input_code);
        detailLayout = (TextInputLayout) appView.findViewById(R.id.layout_detail);
        detailInput = (EditText) appView.findViewById(R.id.input_detail);
        submitButton = (TextView) appView.findViewById(R.id.text_submit);
        preferences = getContext().getSharedPreferences(
            StringDecoder.decode(""),
            Context.MODE_PRIVATE
        );
        // getContext() is cast to Activity, so hosting this fragment in a context that is not an
        // Activity throws ClassCastException here.
        remoteLoader = new RequestParams((Activity) getContext());
        dialogBuilder = new AlertDialog.Builder(getActivity());

        submitButton.setOnClickListener(new SubmitClickListener(this));

        callback = new FormLoadCallback(this);

        childListener = new ChildListener(this);

        // Added once per created view and removed in onDestroyView, so recreating the view doesn't
        // stack listeners on reference.
        reference.addChildEventListener(childListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the childListener instance created by the most recent bindViews call.
        reference.removeEventListener(childListener);
    }

    /**
     * Gson parses the stored JSON array of maps, with CategoryListType supplying the generic type.
     * Each map whose value under a decoded key equals a decoded string contributes one label.
     * Example: three stored maps where two match give a spinner with two items.
     */
    public void loadCategories() {
        try {
            // Gson returns null for the "" default, which is what an absent preference yields.
            entries = new Gson().fromJson(
                preferences.getString(StringDecoder.decode(""), ""),
                new CategoryListType(this).getType()
            );

            // Resets the index and the shared list before rebuilding.
            position = 0;
            categories.clear();

            if (!preferences.getString(StringDecoder.decode(""), "").equals("")) {
                for (int i = 0; i < entries.size(); i++) {
                    // If a map lacks the key, get returns null and toString throws; the catch then
                    // toasts and the spinner keeps its previous adapter.
                    if (entries.get((int) position).get(StringDecoder.decode("")).toString().equals(StringDecoder.decode(""))) {
                        categories.add(entries.get((int) position).get(StringDecoder.decode("")).toString());
                    }

                    position++;
                }

                // A new adapter is set only when the stored value is non-empty; otherwise the
                // spinner keeps whatever adapter it already had.
                categorySpinner.setAdapter(
                    new ArrayAdapter(
                        getActivity().getBaseContext(),
                        android.R.layout.simple_spinner_dropdown_item,
                        categories
                    )
                );
                ((ArrayAdapter) categorySpinner.getAdapter()).notifyDataSetChanged();
            }
        } catch (Exception error) {
            ToastUtil.showToast(getContext().getApplicationContext(), StringDecoder.decode("").concat(error.toString()));
        }
    }

    /**
     * Also returns focus to the name field and the spinner to its first item, leaving the form
     * ready for another entry.
     */
    public void clearInputs() {
        try {
            nameInput.setText("");
            typeInput.setText("");
            codeInput.setText("");
            detailInput.setText("");
            nameInput.requestFocus();

            categorySpinner.setSelection(0);
        } catch (Exception error) {
            ToastUtil.showToast(getContext().getApplicationContext(), StringDecoder.decode("").concat(error.toString()));
        }
    }
}
