/*
 * Handles the dialog's neutral button; its handler body is empty, so a tap runs no code of its
 * own.
 */
package com.rendalia.inficfs.landmark;

import android.content.DialogInterface;

class NeutralButtonListener implements DialogInterface.OnClickListener {
    final ItemClickListener owner;

    NeutralButtonListener(ItemClickListener itemClickListener) {
        this.owner = itemClickListener;
    }

    @Override
    public void onClick(DialogInterface _dialog, int _which) {
    }
}
