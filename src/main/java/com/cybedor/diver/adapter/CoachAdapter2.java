/*
 * Shows each CoachInfo as a plain row with portrait, nickname and title, and keeps the extra slot
 * hidden.
 */
package com.cybedor.diver.adapter;

import android.content.Context;

import com.cybedor.diver.bean.CoachInfo;

import java.util.ArrayList;

/**
 * A shop's coach team: picture, name and title.
 */
public class CoachAdapter2 extends RowAdapter<CoachInfo> {

    public CoachAdapter2(Context context, ArrayList<CoachInfo> items) {
        super(context, items);
    }

    @Override
    protected void bind(RowHolder holder, CoachInfo item, int position) {
        setImage(holder, item.getPortrait());
        setText(holder.title, item.getNickName());
        setText(holder.subtitle, item.getTitle());
        // The extra is cleared on each bind so that a recycled row shows no leftover text.
        setText(holder.extra, null);
    }
}
