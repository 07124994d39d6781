/*
 * Shows TradeRecord items in RowAdapter rows: bind passes null as the image, then puts each
 * record's title, creation time and amount in the title, subtitle and extra fields.
 */
package com.cybedor.diver.adapter;

import android.content.Context;

import com.cybedor.diver.bean.TradeRecord;

import java.util.ArrayList;

/**
 * Wallet transactions: what, when and the amount.
 */
public class TradeRecordAdapter extends RowAdapter<TradeRecord> {

    public TradeRecordAdapter(Context context, ArrayList<TradeRecord> items) {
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
