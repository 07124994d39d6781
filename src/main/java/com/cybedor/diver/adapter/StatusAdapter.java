/*
 * Lists phone contacts as rows showing a name and a colored status label chosen from each
 * contact's state. Row views are inflated once and kept in a StatusViewHolder tag, so each bind
 * rewrites the title and, for known states, the status text.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.PhoneContactBean;

import java.util.ArrayList;

/**
 * 状态适配器
 */
public class StatusAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PhoneContactBean> items;

    public StatusAdapter(Context context, ArrayList<PhoneContactBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int arg0) {
        return this.items.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        StatusViewHolder holder;
        if (arg1 == null) {
            arg1 = LayoutInflater.from(this.context).inflate(R.layout.status_item, arg2,
                    false);

            holder = new StatusViewHolder(this);
            holder.titleText = (TextView) arg1.findViewById(R.id.titleText);
            holder.statusText = (TextView) arg1.findViewById(R.id.statusText);
            arg1.setTag(holder);
        } else {
            holder = (StatusViewHolder) arg1.getTag();
        }

        PhoneContactBean auth = this.items.get(arg0);
        // Reads the name through items rather than through auth; both refer to the same element.
        holder.titleText.setText(this.items.get(arg0).getName());

        // State 1 shows the enable string in green, 2 the disable string in gray, and 3 the
        // pending string in red.
        switch (auth.getState()) {
        case 1:
            holder.statusText.setText(this.context.getString(R.string.enable));
            holder.statusText.setTextColor(this.context.getResources().getColor(R.color.green));
            break;
        case 2:
            holder.statusText.setText(this.context.getString(R.string.disable));
            holder.statusText.setTextColor(this.context.getResources().getColor(R.color.gray));
            break;
        case 3:
            holder.statusText.setText(this.context.getString(R.string.pending));
            holder.statusText.setTextColor(this.context.getResources().getColor(R.color.red));
            break;
        // Any other state changes nothing, so a recycled row keeps the status text and color of
        // the contact it showed before.
        default:
            break;
        }

        return arg1;
    }
}
