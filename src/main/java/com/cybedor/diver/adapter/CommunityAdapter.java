/*
 * Shows communities as plain rows with portrait, name and description, keeping the extra slot
 * hidden.
 */
package com.cybedor.diver.adapter;

import android.content.Context;

import com.cybedor.diver.bean.CommunityBean;

import java.util.ArrayList;

/**
 * Communities found by a search: picture, name and description.
 */
public class CommunityAdapter extends RowAdapter<CommunityBean> {

    public CommunityAdapter(Context context, ArrayList<CommunityBean> items) {
        super(context, items);
    }

    @Override
    protected void bind(RowHolder holder, CommunityBean item, int position) {
        // An empty portrait URL hides the icon rather than loading anything.
        setImage(holder, item.getPortrait());
        setText(holder.title, item.getName());
        setText(holder.subtitle, item.getDescription());
        setText(holder.extra, null);
    }
}
