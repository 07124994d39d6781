/*
 * Lists nearby-marker categories as plain rows with a resource icon and the title, and
 * selectedIndex picks which row uses its selected icon.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.view.View;

import com.cybedor.diver.bean.NearbyMarker;

import java.util.ArrayList;

/**
 * Categories of nearby markers; the one at selectedIndex shows its selected icon.
 */
public class NearbyAdapter extends RowAdapter<NearbyMarker> {
    /**
     * This starts at 0, so the first row is shown selected, and a caller that changes it must call
     * notifyDataSetChanged to redraw.
     */
    public int selectedIndex = 0;

    public NearbyAdapter(Context context, ArrayList<NearbyMarker> markers) {
        super(context, markers);
    }

    @Override
    protected void bind(RowHolder holder, NearbyMarker item, int position) {
        // The icon is made visible here because setImage, which could hide it, is not used for
        // these resource images.
        holder.icon.setVisibility(View.VISIBLE);
        holder.icon.setImageResource(position == selectedIndex ? item.selectedIconRes : item.iconRes);
        setText(holder.title, item.title);
        setText(holder.subtitle, null);
        setText(holder.extra, null);
    }
}
