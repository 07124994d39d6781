/*
 * Shows each ConversionRecord as a plain row without an icon: goods name, creation time beneath
 * and points as the extra.
 */
package com.cybedor.diver.adapter;

import android.content.Context;

import com.cybedor.diver.bean.ConversionRecord;

import java.util.ArrayList;

/**
 * Points exchanged for goods: the goods, when and the points.
 */
public class ConversionRecordAdapter extends RowAdapter<ConversionRecord> {

    public ConversionRecordAdapter(Context context, ArrayList<ConversionRecord> items) {
        super(context, items);
    }

    @Override
    protected void bind(RowHolder holder, ConversionRecord item, int position) {
        // There is no icon here, yet all four parts are still set because RowAdapter recycles
        // rows.
        setImage(holder, null);
        setText(holder.title, item.getGoodsName());
        setText(holder.subtitle, item.getCreateTime());
        setText(holder.extra, item.getIntegral());
    }
}
