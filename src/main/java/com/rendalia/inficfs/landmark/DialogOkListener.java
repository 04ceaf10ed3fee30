/*
 * Handles a dialog button click by calling clearInputs on the owner reached through the host
 * ChildListener.
 */
package com.rendalia.inficfs.landmark;

import android.content.DialogInterface;

class DialogOkListener implements DialogInterface.OnClickListener {

    final ChildListener host;

    DialogOkListener(ChildListener host) {
        this.host = host;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ready the form for the next entry
        host.owner.clearInputs();
    }
}
