/*
 * Neutral button of DataLoadListener's error dialog; finishAffinity finishes the activity and
 * every activity below it in its task with the same affinity.
 */
package com.rendalia.inficfs.landmark;

import android.content.DialogInterface;

class CloseAppListener implements DialogInterface.OnClickListener {
    final DataLoadListener dataListener;

    CloseAppListener(DataLoadListener dataListener) {
        this.dataListener = dataListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // close the app
        dataListener.activity.finishAffinity();
    }
}
