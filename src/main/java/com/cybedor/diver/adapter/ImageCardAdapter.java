/*
 * Fills a list with dive-site cards. getView inflates card_image_layout for new rows and caches
 * the image and two text views in an ImageCardHolder kept as the row tag. On every call it loads
 * the site's title image into a fixed-size box and sets the getNameZh title and short description.
 * Card dimensions are computed once from the screen width in the constructor.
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
import com.cybedor.diver.bean.DiveSiteBean;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.ScreenUtils;

import java.util.ArrayList;

public class ImageCardAdapter extends BaseAdapter
{

    private Context context;
    private ArrayList<DiveSiteBean> items;
    private int height, width;

    public ImageCardAdapter(Context context, ArrayList<DiveSiteBean> items)
    {
        this.context = context;
        this.items = items;
        // Full screen width less 20dp, with height half the width; if the 20dp margin is 40px on a
        // 720px screen, the card is 680 by 340.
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
        ImageCardHolder holder;
        DiveSiteBean item = items.get(position);

        // A null convertView means a new row is inflated and its views found once; a recycled row
        // brings its holder back through the tag.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.card_image_layout, parent, false);
            holder = new ImageCardHolder(this);
            holder.image = (ImageView)convertView.findViewById(R.id.card_image);
            holder.titleView = (TextView)convertView.findViewById(R.id.card_image_title);
            holder.subtitleView = (TextView)convertView.findViewById(R.id.card_image_subtitle);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ImageCardHolder)convertView.getTag();
        }

        // The size is reapplied on each bind; the cast requires the image's parent in
        // card_image_layout to be a LinearLayout.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)holder.image.getLayoutParams();
        param.width = width;
        param.height = height;
        holder.image.setLayoutParams(param);
        // CENTER_CROP fills the fixed box and trims any picture whose aspect ratio differs,
        // instead of leaving bars.
        ImageDisplay.displayWithSizeView(holder.image, position, item.getTitleImg(),
                ImageView.ScaleType.CENTER_CROP, "4", null);
        holder.subtitleView.setText(item.getShortDesc());
        holder.titleView.setText(item.getNameZh());

        return convertView;
    }
}
