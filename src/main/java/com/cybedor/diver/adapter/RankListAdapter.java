/*
 * Adapter for a numbered list of sign-up rules. Each row shows its one-based rank, the rule name,
 * the rule type name and a status icon chosen from canSignUp. Row views are recycled through a
 * RankViewHolder stored in the view's tag, so every field is set on each bind to clear what the
 * previous rule left.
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
import com.cybedor.diver.bean.SignUpRule;

import java.util.ArrayList;

public class RankListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<SignUpRule> ranks = null;

    public RankListAdapter(Context context, ArrayList<SignUpRule> ranks) {
        this.context = context;
        // The caller's list is kept by reference, so later changes to it show once the adapter is
        // notified.
        this.ranks = ranks;
    }

    @Override
    public int getCount() {
        return ranks.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the SignUpRule itself; getItemId is just the position.
        return ranks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RankViewHolder holder;
        final SignUpRule rule = ranks.get(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rank_list, parent, false);
            holder = new RankViewHolder(RankListAdapter.this);
            holder.indexView = (TextView) convertView.findViewById(R.id.index);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.valueView = (TextView) convertView.findViewById(R.id.value);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.status_icon);

            // The tag is how the else branch finds the holder on a recycled view.
            convertView.setTag(holder);
        } else {
            holder = (RankViewHolder) convertView.getTag();
        }

        // Ranks are one-based: position 0 shows 1.
        holder.indexView.setText("" + (position + 1));
        // Name and type are cleared when empty.
        if (!TextUtils.isEmpty(rule.getRulesName())) {
            holder.nameView.setText(rule.getRulesName());
        } else {
            holder.nameView.setText("");
        }
        if (!TextUtils.isEmpty(rule.getRulesTypeName())) {
            holder.valueView.setText(rule.getRulesTypeName());
        } else {
            holder.valueView.setText("");
        }
        // canSignUp "1" shows the passed icon and any other non-empty value shows locked. An empty
        // value clears the icon.
        if (!TextUtils.isEmpty(rule.getCanSignUp())) {
            if (rule.getCanSignUp().equals("1")) {
                holder.statusIcon.setImageResource(R.drawable.ic_status_passed);
            } else {
                holder.statusIcon.setImageResource(R.drawable.ic_status_locked);
            }
        } else {
            holder.statusIcon.setImageDrawable(null);
        }
        return convertView;
    }

}
