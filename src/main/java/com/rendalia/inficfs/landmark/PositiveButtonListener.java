/*
 * Handles the dialog's positive button. It sets the fragment's shared actionIntent to a localized
 * action and a URI built from a localized prefix plus one field of the selected row. It then
 * starts the intent directly, with no chooser.
 */
package com.rendalia.inficfs.landmark;

import android.content.DialogInterface;
import android.net.Uri;

import unnamed.LocalizedStrings;

class PositiveButtonListener implements DialogInterface.OnClickListener {
    final ItemClickListener owner;
    private final int position;

    PositiveButtonListener(ItemClickListener itemClickListener, int position) {
        this.owner = itemClickListener;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface _dialog, int _which) {
        // Overwrites whatever NegativeButtonListener left on the shared intent.
        this.owner.owner.fragment.actionIntent.setAction(LocalizedStrings.get(""));
        this.owner.owner.fragment.actionIntent.setData(Uri.parse(LocalizedStrings.get("").concat(this.owner.owner.fragment.itemList.get(this.position).get(LocalizedStrings.get("")).toString())));
        this.owner.owner.fragment.startActivity(this.owner.owner.fragment.actionIntent);
    }
}
