/*
 * Shows each IncomeRecord as a plain row without an icon: title, creation time beneath and points
 * as the extra.
 */
package com.cybedor.diver.adapter;

import android.content.Context;

import com.cybedor.diver.bean.IncomeRecord;

import java.util.ArrayList;

/**
 * Points earned: what, when and how many.
 */
public class IncomeRecordAdapter extends RowAdapter<IncomeRecord> {

    public IncomeRecordAdapter(Context context, ArrayList<IncomeRecord> items) {
        super(context, items);
    }

    @Override
    protected void bind(RowHolder holder, IncomeRecord item, int position) {
        setImage(holder, null);
        setText(holder.title, item.getTitle());
        setText(holder.subtitle, item.getCreateTime());
        // An empty points value hides the extra view rather than showing a blank.
        setText(holder.extra, item.getIntegral());
    }
}
