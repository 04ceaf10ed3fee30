/*
 * Negative button of the update dialog. It needs no code because an AlertDialog dismisses itself
 * after any of its buttons is clicked, which leaves the app running.
 */
package com.rendalia.inficfs.landmark;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final DataLoadListener dataListener;

    DismissListener(DataLoadListener dataListener) {
        this.dataListener = dataListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // dismiss
    }
}
