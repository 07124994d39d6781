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
import com.cybedor.diver.util.ImageDisplay;

import java.util.ArrayList;

/**
 * List adapter over a list of beans shown in the plain row layout (icon, title, subtitle, extra);
 * subclasses bind one bean's fields into a row.
 */
abstract class RowAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected final ArrayList<T> items;

    RowAdapter(Context context, ArrayList<T> items) {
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
        RowHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_common_row, parent, false);
            holder = new RowHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.item_icon);
            holder.title = (TextView) convertView.findViewById(R.id.item_title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.item_subtitle);
            holder.extra = (TextView) convertView.findViewById(R.id.item_extra);
            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }
        holder.position = position;
        bind(holder, items.get(position), position);
        return convertView;
    }

    /** Fills the row for item at position. */
    protected abstract void bind(RowHolder holder, T item, int position);

    /** Shows text, or hides the view when there is none. */
    static void setText(TextView view, String text) {
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
    }

    /** Loads url into the icon, or hides it when there is no url. */
    static void setImage(RowHolder holder, String url) {
        if (TextUtils.isEmpty(url)) {
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            ImageDisplay.displayUrl(holder.icon, holder.position, url);
        }
    }

    static class RowHolder {
        ImageView icon;
        TextView title;
        TextView subtitle;
        TextView extra;
        int position;
    }
}
