/*
 * Holds one inflated row view for ItemAdapter, together with a reference back to that adapter.
 */
package com.rendalia.inficfs.landmark;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    final ItemAdapter adapter;

    public ItemViewHolder(ItemAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
