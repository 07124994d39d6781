/*
 * Shows report pictures, one per row, loading each URL into the icon with no text.
 */
package com.cybedor.diver.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The pictures of a trial report, one per row.
 */
public class ReportImageAdapter extends RowAdapter<String> {

    public ReportImageAdapter(Context context, ArrayList<String> images) {
        super(context, images);
    }

    @Override
    protected void bind(RowHolder holder, String url, int position) {
        // The text parts are cleared, and an empty URL hides the icon, which leaves a blank row.
        setImage(holder, url);
        setText(holder.title, null);
        setText(holder.subtitle, null);
        setText(holder.extra, null);
    }
}
