/*
 * Feeds a list with article cards built from EquipmentBean items. getView inflates
 * card_article_list only when no recycled row is offered, caches the row's child views in an
 * ArticleViewHolder stored as the view tag, and then rebinds the cover image, name, short
 * description, collect count and creation date for the requested position. The image box size is
 * computed once in the constructor and reapplied on every bind, so every card shares the same
 * dimensions.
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
import com.cybedor.diver.bean.EquipmentBean;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.ScreenUtils;

import java.util.ArrayList;

public class ArticleListAdapter extends BaseAdapter
{

    private Context context;
    /**
     * Held by reference, not copied; every position indexes straight into the caller's list.
     */
    private ArrayList<EquipmentBean> items;
    private int height, width;

    public ArticleListAdapter(Context context, ArrayList<EquipmentBean> items)
    {
        this.context = context;
        this.items = items;
        // Card width is the screen width less 20dp of margin, and height is half of that; if
        // dpToPx(context, 20) gives 60 on a 1080px screen, the card is 1020 by 510.
        width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context, 20);
        height = (int)(width * 0.5f);
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ArticleViewHolder holder;
        EquipmentBean item = items.get(position);

        // A null convertView means no row can be reused, so one is inflated and its views are
        // looked up once; otherwise the holder saved in the tag spares those lookups.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.card_article_list, parent, false);
            holder = new ArticleViewHolder(this);
            holder.image = (ImageView)convertView.findViewById(R.id.card_article_image);
            holder.titleView = (TextView)convertView.findViewById(R.id.card_image_title);
            holder.subtitleView = (TextView)convertView.findViewById(R.id.card_image_subtitle);
            holder.dateView = (TextView)convertView.findViewById(R.id.card_article_time);
            holder.summaryView = (TextView)convertView.findViewById(R.id.card_article_summary);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ArticleViewHolder)convertView.getTag();
        }

        // The cast requires the image's parent in card_article_list to be a LinearLayout, or it
        // throws ClassCastException.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)holder.image.getLayoutParams();
        param.width = width;
        param.height = height;
        holder.image.setLayoutParams(param);
        ImageDisplay.displayWithSizeView(holder.image, position, item.getCoverPhoto(),
                ImageView.ScaleType.CENTER_CROP, "4", null);
        holder.titleView.setText(item.getName());
        holder.subtitleView.setText(item.getShortDescZh());
        // The summary view is filled with the item's collect count.
        holder.summaryView.setText(item.getCollectNum());
        // The creation time is rendered date-only, in year-month-day form.
        String date = DateUtils.format(item.getCreateTime(), "yyyy-MM-dd");
        holder.dateView.setText(date);

        return convertView;
    }
}
