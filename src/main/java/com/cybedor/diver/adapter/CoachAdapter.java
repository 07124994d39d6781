/*
 * Shows each Coach as a plain row with photo, nickname, coach title and price.
 */
package com.cybedor.diver.adapter;

import android.content.Context;

import com.cybedor.diver.bean.Coach;

import java.util.ArrayList;

/**
 * Coaches found: photo, name, title and price.
 */
public class CoachAdapter extends RowAdapter<Coach> {

    public CoachAdapter(Context context, ArrayList<Coach> items) {
        super(context, items);
    }

    @Override
    protected void bind(RowHolder holder, Coach item, int position) {
        // The photo is loaded by URL into the icon, and an empty path hides the icon instead.
        setImage(holder, item.getPhotoPath());
        setText(holder.title, item.getNickname());
        setText(holder.subtitle, item.getCoachTitle());
        setText(holder.extra, item.getPrice());
    }
}
