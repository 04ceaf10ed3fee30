/*
 * Positive button of the update dialog: it puts an action and a URI, both from LocalizedStrings,
 * on the activity's intent, starts that intent and then closes the app.
 */
package com.rendalia.inficfs.landmark;

import android.content.DialogInterface;
import android.net.Uri;

import unnamed.LocalizedStrings;

class ForceUpdateOpenLinkListener implements DialogInterface.OnClickListener {
    final DataLoadListener dataListener;

    ForceUpdateOpenLinkListener(DataLoadListener dataListener) {
        this.dataListener = dataListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dataListener.activity.shareIntent.setAction(LocalizedStrings.get(""));
        dataListener.activity.shareIntent.setData(Uri.parse(LocalizedStrings.get("")));
        dataListener.activity.startActivity(dataListener.activity.shareIntent);
        // Closing happens after startActivity, so the opened target stays in front while this
        // app's activities finish.
        dataListener.activity.finishAffinity();
    }
}
