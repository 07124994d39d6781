/*
 * Shows a course's classes as plain rows: class name as the title, dates beneath and group name as
 * the extra, with no icon.
 */
package com.cybedor.diver.adapter;

import android.content.Context;

import com.cybedor.diver.bean.CourseClass;

import java.util.ArrayList;

/**
 * A course's classes: class name, dates and its chat group.
 */
public class ClassListAdapter extends RowAdapter<CourseClass> {

    public ClassListAdapter(Context context, ArrayList<CourseClass> items) {
        super(context, items);
    }

    @Override
    protected void bind(RowHolder holder, CourseClass item, int position) {
        // An empty dates or group name hides its view rather than leaving a blank line.
        setImage(holder, null);
        setText(holder.title, item.getClassName());
        setText(holder.subtitle, item.getDates());
        setText(holder.extra, item.getGroupName());
    }
}
