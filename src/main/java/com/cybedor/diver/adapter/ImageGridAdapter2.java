/*
 * Shows at most six DiveRecordBeans in a grid, each cell holding the initiator's thumbnail and
 * nickname. Every thumbnail is resized to a square whose side is computed once in the constructor
 * from the width passed in.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.DiveRecordBean;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.ScreenUtils;

import java.util.ArrayList;

public class ImageGridAdapter2 extends BaseAdapter {
    private Context context;
    private ArrayList<DiveRecordBean> items;
    private int itemSize;

    public ImageGridAdapter2(Context context, ArrayList<DiveRecordBean> items, int itemSize) {
        this.context = context;
        this.items = items;
        // Subtracts 180 dp from the given width and splits the rest three ways. For example, if
        // dpToPx returns 540 for 180 dp, a width of 1080 gives (1080 - 540) / 3 = 180 px per side.
        this.itemSize = (itemSize - ScreenUtils.dpToPx(context, 180.0F))
                / 3;
    }

    @Override
    public int getCount() {
        // Caps the grid at six cells: nine items show 6 and four items show 4, so positions from 6
        // up are never bound.
        return items.size() <= 6 ? items.size() : 6;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DiveRecordBean info = items.get(position);
        ImageGridViewHolder holder;
        if (convertView == null) {
            holder = new ImageGridViewHolder();
            // Inflated with a null parent, so the cast below relies on the avatar's own parent in
            // status_grid_item being a LinearLayout.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.status_grid_item, null);

            holder.nameView = (TextView) convertView
                    .findViewById(R.id.item_ballots_name);
            holder.avatar = (ImageView) convertView
                    .findViewById(R.id.item_ballots_photo);
            convertView.setTag(holder);
        } else {
            holder = (ImageGridViewHolder) convertView
                    .getTag();
        }
        // Reapplied on every bind so each cell, recycled or new, gets the square size.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.avatar.getLayoutParams();
        layoutParams.width = itemSize;
        layoutParams.height = itemSize;
        holder.avatar.setLayoutParams(layoutParams);

        ImageDisplay.displayThumbnail(holder.avatar, position,
                info.getInitiatePortrait(), "2");
        holder.nameView.setText(info.getInitiateNick());
        return convertView;
    }
}
