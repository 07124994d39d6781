/*
 * Lists destinations as plain rows that show only the name, with icon, subtitle and extra hidden.
 */
package com.cybedor.diver.adapter;

import android.content.Context;

import com.cybedor.diver.bean.Destination;

import java.util.ArrayList;

/**
 * Destinations to choose for a course.
 */
public class DestinationAdapter extends RowAdapter<Destination> {

    public DestinationAdapter(Context context, ArrayList<Destination> items) {
        super(context, items);
    }

    @Override
    protected void bind(RowHolder holder, Destination item, int position) {
        // Those three are cleared on each bind so that a recycled row holds nothing stale.
        setImage(holder, null);
        setText(holder.title, item.getName());
        setText(holder.subtitle, null);
        setText(holder.extra, null);
    }
}
