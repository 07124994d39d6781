/*
 * List adapter over a caller-owned list of LoveBean applications. Each row shows the item's
 * content text and portrait thumbnail, and tapping it opens the applicant's member info. Rows
 * reuse recycled views through a ViewHolder2 kept in the view's tag.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.LoveBean;
import com.cybedor.diver.util.ImageDisplay;

import java.util.ArrayList;

class BuddyApplyAdapter extends BaseAdapter {
    
    Context context;
    /**
     * Holds the list object the caller passed in, so the caller's changes show up after
     * notifyDataSetChanged.
     */
    private ArrayList<LoveBean> items;
    
    public BuddyApplyAdapter(Context context, ArrayList<LoveBean> items) {
        this.context = context;
        this.items = items;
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
        LoveBean item = items.get(position);
        ViewHolder2 holder;
        // Only a new row inflates the layout and looks up its views. A recycled row takes its
        // holder from the tag.
        if (convertView == null) {
            holder = new ViewHolder2(this);
            convertView = View.inflate(context, R.layout.item_buddy_apply_list, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.textView_text);
            holder.iconView = (ImageView) convertView.findViewById(R.id.imageView_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        holder.titleView.setText(item.getContent());
        // The row position is stored on the icon's tag and also passed to ImageDisplay together
        // with the portrait.
        holder.iconView.setTag(position);
        ImageDisplay.displayThumbnail(holder.iconView, position, item.getPortrait(), "2");
        // A new listener is set on every bind because a recycled row must open the member info of
        // the item it now shows.
        convertView.setOnClickListener(new BuddyApplyItemClickListener(this, item));
        
        return convertView;
    }
    
}
