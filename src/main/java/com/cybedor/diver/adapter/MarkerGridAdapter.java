package com.cybedor.diver.adapter;

import android.content.Context;

import com.cybedor.diver.bean.MarkerList;

import java.util.ArrayList;

/**
 * Groups of nearby places: each group's title and how many places it holds.
 */
public class MarkerGridAdapter extends RowAdapter<MarkerList> {

    public MarkerGridAdapter(ArrayList<MarkerList> groups, Context context) {
        super(context, groups);
    }

    @Override
    protected void bind(RowHolder holder, MarkerList item, int position) {
        setImage(holder, null);
        setText(holder.title, item.getTitle());
        setText(holder.subtitle, null);
        setText(holder.extra, String.valueOf(item.getItems().size()));
    }
}
