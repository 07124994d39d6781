/*
 * Shows plain strings, one per row, with each string as the title alone.
 */
package com.cybedor.diver.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The detail lines of a trial's equipment, one a row.
 */
public class EquipListAdapter extends RowAdapter<String> {

    public EquipListAdapter(Context context, ArrayList<String> details) {
        super(context, details);
    }

    @Override
    protected void bind(RowHolder holder, String item, int position) {
        // Icon, subtitle and extra are hidden, and an empty string also hides the title, which
        // leaves the row blank.
        setImage(holder, null);
        setText(holder.title, item);
        setText(holder.subtitle, null);
        setText(holder.extra, null);
    }
}
