/*
 * Lists LevelItem entries as plain rows, with the level name as the title and the integral as the
 * extra, and no icon or subtitle.
 */
package com.cybedor.diver.adapter;

import android.content.Context;

import com.cybedor.diver.bean.LevelItem;

import java.util.ArrayList;

/**
 * Diver levels with the points each takes.
 */
public class LevelAdapter extends RowAdapter<LevelItem> {

    public LevelAdapter(Context context, ArrayList<LevelItem> items) {
        super(context, items);
    }

    @Override
    protected void bind(RowHolder holder, LevelItem item, int position) {
        setImage(holder, null);
        setText(holder.title, item.getLevelName());
        setText(holder.subtitle, null);
        // An empty integral hides the extra view.
        setText(holder.extra, item.getIntegral());
    }
}
