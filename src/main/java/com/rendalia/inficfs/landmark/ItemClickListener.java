/*
 * Opens a dialog for the tapped row, with its title and a two-line message taken from the row's
 * map in fragment.itemList, plus three buttons. The positive and negative button listeners receive
 * the same position. The fragment's shared dialogBuilder is reconfigured on every tap, so each
 * setter replaces what the previous tap left before create().show() builds a new dialog.
 */
package com.rendalia.inficfs.landmark;

import android.view.View;

import unnamed.LocalizedStrings;

class ItemClickListener implements View.OnClickListener {
    final ItemAdapter owner;
    private final int position;

    ItemClickListener(ItemAdapter itemAdapter, int position) {
        this.owner = itemAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View _view) {
        this.owner.fragment.dialogBuilder.setTitle(this.owner.fragment.itemList.get(this.position).get(LocalizedStrings.get("")).toString());
        // Message is one field, a newline, then a second field.
        this.owner.fragment.dialogBuilder.setMessage(this.owner.fragment.itemList.get(this.position).get(LocalizedStrings.get("")).toString().concat("\n".concat(this.owner.fragment.itemList.get(this.position).get(LocalizedStrings.get("")).toString())));
        this.owner.fragment.dialogBuilder.setPositiveButton(LocalizedStrings.get(""), new PositiveButtonListener(this, this.position));
        this.owner.fragment.dialogBuilder.setNegativeButton(LocalizedStrings.get(""), new NegativeButtonListener(this, this.position));
        this.owner.fragment.dialogBuilder.setNeutralButton(LocalizedStrings.get(""), new NeutralButtonListener(this));
        this.owner.fragment.dialogBuilder.setIcon(R.drawable.befool);
        this.owner.fragment.dialogBuilder.create().show();
    }
}
