/*
 * Shows each ActivityDetailBean as a plain row with the title, the date text beneath and the fee
 * as the extra, without an icon.
 */
package com.cybedor.diver.adapter;

import android.content.Context;

import com.cybedor.diver.bean.ActivityDetailBean;

import java.util.ArrayList;

/**
 * Courses: title, dates and fee.
 */
public class CourseListAdapter extends RowAdapter<ActivityDetailBean> {

    public CourseListAdapter(Context context, ArrayList<ActivityDetailBean> items) {
        super(context, items);
    }

    @Override
    protected void bind(RowHolder holder, ActivityDetailBean item, int position) {
        setImage(holder, null);
        setText(holder.title, item.getTitle());
        setText(holder.subtitle, item.getDateText());
        // An empty fee hides the extra view instead of showing a blank.
        setText(holder.extra, item.getFee());
    }
}
