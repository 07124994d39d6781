/*
 * Adapter for a grid of icon-and-label cells built from two parallel arrays. It recycles cell
 * views through a GridViewHolder kept in each view's tag.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ScreenUtils;

public class ImageGridAdapter extends BaseAdapter {
    private Context context;
    private int[] icons;
    private String[] labels;

    public ImageGridAdapter(Context context, int[] icons, String[] labels) {
        super();
        this.context = context;
        this.icons = icons;
        this.labels = labels;
    }

    @Override
    public int getCount() {
        // The count comes from icons alone, so labels must hold at least as many entries or
        // getView fails with an index error.
        return icons.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the drawable resource id at this position, boxed as an Integer.
        return icons[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder = null;
        if (null == convertView) {
            holder = new GridViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_toolbar, parent, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.image_id);
            holder.label = (TextView) convertView.findViewById(R.id.item_label);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.container_id);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.container.getLayoutParams();
            // Cells are sized only when first inflated, and recycled cells keep that size.
            // Example: if dpToPx gives 744 for 248 dp, the height is 372 px; a 1080 px screen
            // gives a width of 1079 / 3 = 359 px.
            layoutParams.height = ScreenUtils.dpToPx(context, 248) / 2;
            layoutParams.width = (ScreenUtils.getScreenWidth(context) - 1) / 3;
            holder.container.setLayoutParams(layoutParams);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }

        holder.icon.setImageResource(icons[position]);
        holder.label.setText(labels[position]);

        return convertView;
    }

}
