/*
 * Binds LeaveMessageBean items to rows showing a portrait, a nickname and the message content,
 * reusing inflated rows through DiverViewHolder tags. An empty portrait shows a placeholder
 * drawable; otherwise ImageDisplay loads a thumbnail for the row's position.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.LeaveMessageBean;
import com.cybedor.diver.util.ImageDisplay;

import java.util.ArrayList;

public class DiverListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<LeaveMessageBean> items;

    public DiverListAdapter(Context context,
                            ArrayList<LeaveMessageBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getViewTypeCount() {
        // Paired with getItemViewType, which returns isSelf() as is. The list requires every type
        // to lie in 0 to count minus 1, so isSelf() must give only 0 or 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).isSelf();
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
        LeaveMessageBean info = items.get(position);
        DiverViewHolder holder = null;
        if (convertView == null) {
            holder = new DiverViewHolder();
            // Both view types inflate the same layout here, so the type only keeps the recycle
            // pools apart.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_diver_list, parent, false);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.item_diver_list_icon);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.item_diver_list_title);
            holder.subtitleView = (TextView) convertView
                    .findViewById(R.id.item_diver_list_subtitle);
            convertView.setTag(holder);
        } else {
            holder = (DiverViewHolder) convertView.getTag();
        }
        // The image view's tag is overwritten with the current position on every bind, before the
        // image is chosen.
        holder.imageView.setTag(position);
        // A null or empty portrait sets the placeholder directly, which also replaces any image
        // left over on a recycled row.
        if (TextUtils.isEmpty(info.getPortrait())) {
            holder.imageView.setImageResource(R.drawable.nophoto);
        } else {
            ImageDisplay.displayThumbnail(holder.imageView, position,
                    info.getPortrait(), "2");
        }

        holder.titleView.setText(info.getNick());
        holder.subtitleView.setText(info.getContent());
        return convertView;
    }
}
