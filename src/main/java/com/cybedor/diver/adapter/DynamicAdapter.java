/*
 * Shows each DynamicBean as a plain row: the user's portrait and nickname, the content beneath and
 * the creation time as the extra.
 */
package com.cybedor.diver.adapter;

import android.content.Context;

import com.cybedor.diver.bean.DynamicBean;

import java.util.ArrayList;

/**
 * News of friends: who, what and when.
 */
public class DynamicAdapter extends RowAdapter<DynamicBean> {

    public DynamicAdapter(Context context, ArrayList<DynamicBean> items) {
        super(context, items);
    }

    @Override
    protected void bind(RowHolder holder, DynamicBean item, int position) {
        // An empty portrait or text value hides its view.
        setImage(holder, item.getUserPortrait());
        setText(holder.title, item.getUserNick());
        setText(holder.subtitle, item.getContent());
        setText(holder.extra, item.getCreateTime());
    }
}
