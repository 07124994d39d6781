/*
 * Shows plain strings in RowAdapter rows: bind puts each string in the title and passes null for
 * the image, subtitle and extra field.
 */
package com.cybedor.diver.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The specifications of a points-mall good, one per row.
 */
public class SpecAdapter extends RowAdapter<String> {

    public SpecAdapter(Context context, ArrayList<String> specs) {
        super(context, specs);
    }

    @Override
    protected void bind(RowHolder holder, String item, int position) {
        setImage(holder, null);
        setText(holder.title, item);
        setText(holder.subtitle, null);
        setText(holder.extra, null);
    }
}
