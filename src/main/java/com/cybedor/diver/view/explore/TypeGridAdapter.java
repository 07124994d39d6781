/*
 * Grid adapter that shows dive-site types as image tiles with a title, three tiles across the
 * screen width. The constructor works out the tile size once. getView reuses rows through
 * TypeViewHolder, resizes each tile, loads its image with ImageDisplay.displayWithFlag and sets
 * the type name.
 */
package com.cybedor.diver.view.explore;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.DiveSiteTypeBean;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.ScreenUtils;

import java.util.ArrayList;

class TypeGridAdapter extends BaseAdapter {
    final SpotTypeView owner;
    private int itemWidth = 0;
    private int itemHeight = 0;
    /**
     * The list passed in, kept by reference. SpotTypeView passes its spotTypes, which
     * SpotTypeCallback refills before calling notifyDataSetChanged.
     */
    private ArrayList<DiveSiteTypeBean> items;
    private Context context;

    public TypeGridAdapter(SpotTypeView owner, Context context, ArrayList items) {
        this.owner = owner;
        this.items = items;
        this.context = context;

        // Integer division: a 1080px screen where 20dp is 60px gives 1020 / 3 = 340px wide, and
        // 340 * 1.17 = 397.8 truncates to 397px tall.
        itemWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils
                .dpToPx(context, 20)) / 3;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DiveSiteTypeBean bean = items.get(position);
        TypeViewHolder holder = null;
        if (convertView == null) {
            holder = new TypeViewHolder(this);
            convertView = View.inflate(context,
                    R.layout.item_diver_spot, null);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.badge = (ImageView) convertView.findViewById(R.id.badge);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.itemLayout = convertView
                    .findViewById(R.id.dashboard_list_item);

            convertView.setTag(holder);
        } else {
            holder = (TypeViewHolder) convertView.getTag();
        }

        // The parent of the item must be a RelativeLayout for this cast. The size is set on every
        // call, so new rows and reused rows match.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.itemLayout
                .getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        holder.itemLayout.setLayoutParams(layoutParams);

        ImageDisplay.displayWithFlag(holder.image, position, bean.getTypeImg(),
                ImageView.ScaleType.CENTER_CROP, false);

        // Set each time, so a reused row always shows its title.
        holder.title.setVisibility(View.VISIBLE);
        holder.title.setText(bean.getTypeName());
        return convertView;
    }
}
