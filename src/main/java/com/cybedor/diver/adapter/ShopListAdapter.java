/*
 * Fills each RowAdapter row with one dive shop: bind puts the shop's logo in the row's image and
 * its name, address and level in the title, subtitle and extra fields.
 */
package com.cybedor.diver.adapter;

import android.content.Context;

import com.cybedor.diver.bean.Shop;

import java.util.ArrayList;

/**
 * Dive shops: logo, name, address and level.
 */
public class ShopListAdapter extends RowAdapter<Shop> {

    public ShopListAdapter(Context context, ArrayList<Shop> items) {
        super(context, items);
    }

    @Override
    protected void bind(RowHolder holder, Shop item, int position) {
        setImage(holder, item.getLogo());
        setText(holder.title, item.getName());
        setText(holder.subtitle, item.getAddress());
        setText(holder.extra, item.getLevel());
    }
}
