package com.cybedor.diver.adapter;

import android.content.Context;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.Destination;

import java.util.ArrayList;

/**
 * Destinations to pick from, the chosen one marked; list is the shown list, which the screen
 * refills as the search text changes.
 */
public class DestinationAdapter2 extends RowAdapter<Destination> {
    public final ArrayList<Destination> list;

    public DestinationAdapter2(Context context, ArrayList<Destination> items) {
        // The shown list is the adapter's own: the screen refills it from its full list.
        super(context, new ArrayList<Destination>(items));
        list = this.items;
    }

    @Override
    protected void bind(RowHolder holder, Destination item, int position) {
        setImage(holder, null);
        setText(holder.title, item.getName());
        setText(holder.subtitle, null);
        setText(holder.extra, item.isSelected() ? context.getString(R.string.selected_mark) : null);
    }
}
