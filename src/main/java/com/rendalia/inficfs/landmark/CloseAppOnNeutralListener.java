/*
 * Neutral button of the update dialog, used only when labelB matches; finishAffinity finishes the
 * activity and those below it in its task with the same affinity.
 */
package com.rendalia.inficfs.landmark;

import android.content.DialogInterface;

class CloseAppOnNeutralListener implements DialogInterface.OnClickListener {
    final DataLoadListener dataListener;

    CloseAppOnNeutralListener(DataLoadListener dataListener) {
        this.dataListener = dataListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // close the app
        dataListener.activity.finishAffinity();
    }
}
