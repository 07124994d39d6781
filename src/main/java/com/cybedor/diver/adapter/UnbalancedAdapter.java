/*
 * Binds TradeRecord items the same way TradeRecordAdapter does: null as the image, then each
 * record's title, creation time and amount in the title, subtitle and extra fields.
 */
package com.cybedor.diver.adapter;

import android.content.Context;

import com.cybedor.diver.bean.TradeRecord;

import java.util.ArrayList;

/**
 * Money not yet settled: what, when and the amount.
 */
public class UnbalancedAdapter extends RowAdapter<TradeRecord> {

    public UnbalancedAdapter(Context context, ArrayList<TradeRecord> items) {
        super(context, items);
    }

    @Override
    protected void bind(RowHolder holder, TradeRecord item, int position) {
        setImage(holder, null);
        setText(holder.title, item.getTitle());
        setText(holder.subtitle, item.getCreateTime());
        setText(holder.extra, item.getAmount());
    }
}
