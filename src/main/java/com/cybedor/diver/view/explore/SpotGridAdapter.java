/*
 * Grid adapter that shows region types as image tiles with a title, each tile a third of the
 * screen width wide. The constructor works out the tile size once. getView reuses rows through
 * SpotViewHolder, resizes the tile, loads the image through ImageDisplay and sets the name.
 */
package com.cybedor.diver.view.explore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.RegionTypeBean;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.ScreenUtils;

import java.util.ArrayList;

class SpotGridAdapter extends BaseAdapter {
    final DiverDotHotView owner;
    private int itemWidth = 0;
    private int itemHeight = 0;
    /**
     * The list passed in, kept by reference, so changes to it appear after notifyDataSetChanged.
     */
    private ArrayList<RegionTypeBean> items;
    private Context context;

    public SpotGridAdapter(DiverDotHotView owner, Context context,
                           ArrayList items) {
        this.owner = owner;
        this.items = items;
        this.context = context;

        // The context must be an Activity, or the cast throws. Width is (display width - 20dp) / 3
        // with integer division, and height is 1.17 times the width, truncated. A 1080px display
        // where 20dp is 60px gives 340 by 397.
        itemWidth = (((Activity) context).getWindowManager()
                .getDefaultDisplay().getWidth() - ScreenUtils.dpToPx(context,
                20)) / 3;
        itemHeight = (int) (itemWidth * 1.17f);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 改变GridViewItem的宽高
     *
     * @param view
     */
    private void setItemPosition(View view) {
        // The parent of the view must be a RelativeLayout, or this cast fails.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view
                .getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        view.setLayoutParams(layoutParams);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RegionTypeBean bean = items.get(position);
        SpotViewHolder holder = null;
        if (convertView == null) {
            holder = new SpotViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_diver_spot, null);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.badge = (ImageView) convertView.findViewById(R.id.badge);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.itemLayout = convertView
                    .findViewById(R.id.dashboard_list_item);

            convertView.setTag(holder);
        } else {
            holder = (SpotViewHolder) convertView.getTag();
        }

        // Runs on every call, so newly inflated rows and reused rows both get the tile size.
        setItemPosition(holder.itemLayout);

        ImageDisplay.displaySized(holder.image, position,
                bean.getRegionTypeImg(), ImageView.ScaleType.CENTER_CROP, false);

        // Set on every bind, so a reused row always shows its title.
        holder.title.setVisibility(View.VISIBLE);
        holder.title.setText(bean.getRegionTypeName());
        return convertView;
    }

}
