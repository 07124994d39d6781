/*
 * Shows each Blog as a plain row: avatar, author nickname, content beneath and creation time as
 * the extra.
 */
package com.cybedor.diver.adapter;

import android.content.Context;

import com.cybedor.diver.bean.Blog;

import java.util.ArrayList;

/**
 * Collected dive blogs: author, text and time.
 */
public class DiveBlogAdapter extends RowAdapter<Blog> {

    public DiveBlogAdapter(Context context, ArrayList<Blog> items) {
        super(context, items);
    }

    @Override
    protected void bind(RowHolder holder, Blog item, int position) {
        // The avatar URL loads into the icon, and without one the icon is hidden.
        setImage(holder, item.getAvatarUrl());
        setText(holder.title, item.getNickname());
        setText(holder.subtitle, item.getContent());
        setText(holder.extra, item.getCreateTime());
    }
}
