/*
 * Shows each Goods item as a plain row: image, name, points beneath and stock as the extra.
 */
package com.cybedor.diver.adapter;

import android.content.Context;

import com.cybedor.diver.bean.Goods;

import java.util.ArrayList;

/**
 * Goods of the points mall: picture, name, points and stock.
 */
public class GoodsListAdapter extends RowAdapter<Goods> {

    public GoodsListAdapter(Context context, ArrayList<Goods> items) {
        super(context, items);
    }

    @Override
    protected void bind(RowHolder holder, Goods item, int position) {
        // The image loads by URL into the icon, and an empty URL hides the icon.
        setImage(holder, item.getImageUrl());
        setText(holder.title, item.getName());
        setText(holder.subtitle, item.getIntegral());
        setText(holder.extra, item.getStock());
    }
}
