/*
 * Lists contacts as rows showing an icon and the contact's nickname. getView reuses a recycled row
 * through the IconTextViewHolder in its tag and rebinds both views from the ContactBean at that
 * position. The contact's id is passed straight to setImageResource, so each entry's id must be a
 * drawable resource id, not an account identifier.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ContactBean;

import java.util.ArrayList;

public class IconTextAdapter extends BaseAdapter {

    private ArrayList<ContactBean> entries;
    private Context context;

    public IconTextAdapter(final Context context, final ArrayList<ContactBean> entries) {
        this.context = context;
        this.entries = entries;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(final int position) {

        return entries.get(position);
    }

    @Override
    public long getItemId(final int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        IconTextViewHolder vh;

        // Inflation and view lookup happen only for a new row; a recycled row already carries its
        // holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_icon_text, parent, false);
            vh = new IconTextViewHolder(this);
            vh.label = (TextView) convertView.findViewById(R.id.item_contact_text);
            vh.icon = (ImageView) convertView.findViewById(R.id.item_contact_image);
            convertView.setTag(vh);
        } else {
            vh = (IconTextViewHolder) convertView.getTag();
        }

        ContactBean contact = entries.get(position);
        vh.icon.setImageResource(contact.getId());
        vh.label.setText(contact.getNickName());

        return convertView;
    }
}
