/*
 * Binds rows of a RecyclerView to maps in the fragment's itemList. It inflates one layout per row
 * and shows one of three sub-views (a title, a panel or a clickable table row), chosen by
 * comparing values in the row's map with localized strings. The row count comes from the list
 * passed to the constructor, while binding reads fragment.itemList by position, so itemList needs
 * at least as many entries as getItemCount reports. Any exception during binding is caught, shown
 * as a toast and copied to the clipboard. Tapping the table row opens a dialog through
 * ItemClickListener.
 */
package com.rendalia.inficfs.landmark;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.LocalizedStrings;

public class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    final RecordsFragment fragment;
    /**
     * Only its size is read in this class, by getItemCount.
     */
    ArrayList<HashMap<String, Object>> items;

    public ItemAdapter(RecordsFragment fragment, ArrayList items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root layout params from the XML, so full width
        // and wrapped height are set explicitly on the next line.
        View view = this.fragment.getActivity().getLayoutInflater().inflate(R.layout.rndclass, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int _position) {
        LinearLayout linear3 = (LinearLayout) holder.itemView.findViewById(R.id.vdClass);
        TextView actionTitle = (TextView) holder.itemView.findViewById(R.id.titro);
        LinearLayout linear9 = (LinearLayout) holder.itemView.findViewById(R.id.pjT);
        TableRow tableRow = (TableRow) holder.itemView.findViewById(R.id.pjD);
        TextView tv1 = (TextView) holder.itemView.findViewById(R.id.cimb);
        TextView tv2 = (TextView) holder.itemView.findViewById(R.id.leachery);
        ImageView icon1 = (ImageView) holder.itemView.findViewById(R.id.surinamese1);
        ImageView icon2 = (ImageView) holder.itemView.findViewById(R.id.danceable1);
        // All three optional views are hidden first, so a recycled view never keeps visibility
        // from an earlier row, and a row that fails the outer comparison shows none of them.
        try {
            actionTitle.setVisibility(View.GONE);
            linear9.setVisibility(View.GONE);
            tableRow.setVisibility(View.GONE);
            // The row's colour string is stored on the fragment and overwritten by every bind.
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
            // jumps to the catch with the background unchanged.
            this.fragment.itemColor = this.fragment.itemList.get(_position).get(LocalizedStrings.get("")).toString();
            linear3.setBackgroundColor(Color.parseColor(this.fragment.itemColor));
            if (this.fragment.itemList.get(_position).get(LocalizedStrings.get("")).toString().equals(LocalizedStrings.get(""))) {
                // Exactly one of the three views ends visible, and the first matching comparison
                // wins. For example, if the first comparison fails and the second matches, only
                // linear9 shows; if neither matches, only tableRow shows.
                if (this.fragment.itemList.get(_position).get(LocalizedStrings.get("")).toString().equals(LocalizedStrings.get(""))) {
                    actionTitle.setVisibility(View.VISIBLE);
                    linear9.setVisibility(View.GONE);
                    tableRow.setVisibility(View.GONE);
                } else if (this.fragment.itemList.get(_position).get(LocalizedStrings.get("")).toString().equals(LocalizedStrings.get(""))) {
                    actionTitle.setVisibility(View.GONE);
                    linear9.setVisibility(View.VISIBLE);
                    tableRow.setVisibility(View.GONE);
                } else {
                    actionTitle.setVisibility(View.GONE);
                    linear9.setVisibility(View.GONE);
                    tableRow.setVisibility(View.VISIBLE);
                }
                // Texts are set on all views whatever is visible; a missing map value throws
                // NullPointerException on toString and is caught below.
                actionTitle.setText(this.fragment.itemList.get(_position).get(LocalizedStrings.get("")).toString());
                tv1.setText(this.fragment.itemList.get(_position).get(LocalizedStrings.get("")).toString());
                tv2.setText(this.fragment.itemList.get(_position).get(LocalizedStrings.get("")).toString());
                // The listener captures _position at bind time.
                tableRow.setOnClickListener(new ItemClickListener(this, _position));
            }
        } catch (Exception e) {
            // The error text, with a localized prefix, is both toasted and placed on the clipboard
            // as plain text.
            ToastUtil.showToast(this.fragment.getContext().getApplicationContext(), LocalizedStrings.get("").concat(e.toString()));
            Context context = this.fragment.getContext();
            ((ClipboardManager) context.getSystemService(LocalizedStrings.get(""))).setPrimaryClip(ClipData.newPlainText(LocalizedStrings.get(""), LocalizedStrings.get("").concat(e.toString())));
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
