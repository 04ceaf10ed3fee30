/*
 * Reads app configuration from a Firebase Database value event and acts on it. Each child of the
 * snapshot becomes a HashMap in activity.itemsC, and every later step reads only the first map.
 * From it the listener fills the activity's token, totals and labels and copies seven fields into
 * SharedPreferences. It shows a blocking error dialog when the signature hash matches neither of
 * two stored values. It records a first run or a version upgrade by raising a counter in the
 * database, and shows an update dialog when totalA exceeds versionCode.
 */
package com.rendalia.inficfs.landmark;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.LocalizedStrings;

class DataLoadListener implements ValueEventListener {

    final MainActivity activity;

    DataLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {

        // A fresh list replaces any earlier one on every data change, so itemsC holds only the
        // latest snapshot's children.
        activity.itemsC = new ArrayList<>();
        try {
            // One indicator carries the HashMap<String, Object> type for the getValue call on
            // every child.
            DataTypeIndicator dataType = new DataTypeIndicator(this);

            for (DataSnapshot child : dataSnapshot.getChildren()) {

                final HashMap<String, Object> childUpdates = child.getValue(dataType);

                activity.itemsC.add(childUpdates);

            }

        } catch (Exception e) {
            // An exception while reading stops the loop, but children already added stay in itemsC
            // and the method carries on.
            e.printStackTrace();
        }
        // Every read below takes the first child, so the snapshot needs at least one child. Each
        // field read must be present, and the three totals must hold numeric text, since these
        // reads lie outside the try.
        activity.token = activity.itemsC.get(0).get(LocalizedStrings.get("")).toString();
        activity.totalA = Double.parseDouble(activity.itemsC.get(0).get(LocalizedStrings.get("")).toString());
        activity.totalB = Double.parseDouble(activity.itemsC.get(0).get(LocalizedStrings.get("")).toString());
        activity.totalC = Double.parseDouble(activity.itemsC.get(0).get(LocalizedStrings.get("")).toString());
        activity.labelA = activity.itemsC.get(0).get(LocalizedStrings.get("")).toString();
        activity.labelB = activity.itemsC.get(0).get(LocalizedStrings.get("")).toString().toLowerCase();

        // Each line opens its own editor, and commit writes synchronously, so each value is saved
        // before the checks below run.
        activity.prefs.edit().putString(LocalizedStrings.get(""), activity.itemsC.get(0).get(LocalizedStrings.get("")).toString()).commit();
        activity.prefs.edit().putString(LocalizedStrings.get(""), activity.itemsC.get(0).get(LocalizedStrings.get("")).toString()).commit();
        activity.prefs.edit().putString(LocalizedStrings.get(""), activity.itemsC.get(0).get(LocalizedStrings.get("")).toString()).commit();
        activity.prefs.edit().putString(LocalizedStrings.get(""), activity.itemsC.get(0).get(LocalizedStrings.get("")).toString()).commit();
        activity.prefs.edit().putString(LocalizedStrings.get(""), activity.itemsC.get(0).get(LocalizedStrings.get("")).toString()).commit();
        activity.prefs.edit().putString(LocalizedStrings.get(""), activity.itemsC.get(0).get(LocalizedStrings.get("")).toString()).commit();
        activity.prefs.edit().putString(LocalizedStrings.get(""), activity.itemsC.get(0).get(LocalizedStrings.get("")).toString()).commit();

        // The error dialog appears only when the app's signature hash equals neither of two fields
        // of the first child. Because of setCancelable(false), it can be left only through its
        // buttons.
        if (!activity.itemsC.get(0).get(LocalizedStrings.get("")).toString().equals(activity.getSignatureHash())   && !activity.itemsC.get(0).get(LocalizedStrings.get("")).toString().equals(activity.getSignatureHash())) {
            // dialog
            activity.errorDialogBuilder.setTitle(LocalizedStrings.get(""));
            activity.errorDialogBuilder.setMessage(LocalizedStrings.get(""));
            // The positive button opens a link and closes the app, and the neutral one only closes
            // it.
            activity.errorDialogBuilder.setPositiveButton(LocalizedStrings.get(""), new UpdateOpenLinkListener(this));
            activity.errorDialogBuilder.setNeutralButton(LocalizedStrings.get(""), new CloseAppListener(this));
            activity.errorDialogBuilder.setCancelable(false);
            activity.errorDialogBuilder.create().show();
        }

        // An empty preference marks a first run: the current version code is saved as a whole
        // number, and totalB plus one is written back to the database.
        if (activity.prefs.getString(LocalizedStrings.get(""),"").equals("")) {
            activity.prefs.edit().putString(LocalizedStrings.get(""), String.valueOf((long) activity.versionCode)).commit();
            activity.totalB = activity.totalB +1;
            activity.items.child(LocalizedStrings.get("")).child(LocalizedStrings.get("")).setValue
                    (activity.totalB);
        } else {

            // Otherwise the saved text is parsed as a double. For example, with 41 saved and
            // versionCode 42, 42 > 41.0, so 42 is saved, totalC plus one is written and a toast
            // appears; an equal or lower versionCode changes nothing.
            if (activity.versionCode > Double.parseDouble(activity.prefs.getString(LocalizedStrings.get(""), ""))) {

                activity.prefs.edit().putString(LocalizedStrings.get(""), String.valueOf((long) activity.versionCode)).commit();

                activity.totalC = activity.totalC +1;
                activity.items.child(LocalizedStrings.get("")).child(LocalizedStrings.get("")).setValue (activity.totalC);
                ToastUtil.showToast(activity.getApplicationContext(), LocalizedStrings.get(""));

            }

        }

        // A totalA above versionCode, for example 43.0 against 42, marks the activity ready and
        // shows the non-cancelable update dialog.
        if (activity.totalA > activity.versionCode) {
            activity.ready = true;
            // dialog
            activity.dialogBuilder.setTitle(LocalizedStrings.get(""));
            // The message joins two fixed strings with token and labelA.
            activity.dialogBuilder.setMessage(LocalizedStrings.get("").concat(activity.token).concat(LocalizedStrings.get("")).concat(activity.labelA));
            activity.dialogBuilder.setPositiveButton(LocalizedStrings.get(""), new ForceUpdateOpenLinkListener(this));

            // labelB, lowercased when loaded, picks the second button: on a match, a neutral
            // button closes the app; otherwise, a negative button just dismisses the dialog.
            if (activity.labelB.equals(LocalizedStrings.get(""))) {
                activity.dialogBuilder.setNeutralButton(LocalizedStrings.get(""), new CloseAppOnNeutralListener(this));
            } else {
                activity.dialogBuilder.setNegativeButton(LocalizedStrings.get(""), new DismissListener(this));
            }

            activity.dialogBuilder.setCancelable(false);
            activity.dialogBuilder.setIcon(R.drawable.ic_update_black_24dp);
            activity.dialogBuilder.create().show();
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
