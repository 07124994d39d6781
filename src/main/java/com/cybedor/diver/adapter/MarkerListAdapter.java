package com.cybedor.diver.adapter;

import android.content.Context;
import android.content.SharedPreferences;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.MarkerItem;

import java.util.ArrayList;

/**
 * Nearby places, one a row with its address; a place the user has tapped before (kept in the
 * history preferences by its title) is marked.
 */
public class MarkerListAdapter extends RowAdapter<MarkerItem> {

    public final SharedPreferences history;

    public MarkerListAdapter(Context context, ArrayList<MarkerItem> items, boolean showImage, boolean showDistance,
            SharedPreferences history, boolean editable) {
        super(context, items);
        this.history = history;
    }

    @Override
    protected void bind(RowHolder holder, MarkerItem item, int position) {
        setImage(holder, null);
        setText(holder.title, item.getTitle());
        setText(holder.subtitle, item.getAddress());
        setText(holder.extra, history.getBoolean(item.getTitle(), false) ? context.getString(R.string.selected_mark) : null);
    }
}
