/*
 * Lists DiveRecordBean3 records as toggle rows. getView reuses a ToggleHolder from the row tag or
 * inflates single_toggle_data_layout. It then sets a status icon, a right-hand icon that depends
 * on the mode fixed at construction, the location, the dive date, a diver-count line and a joined
 * line of names. In mode "2" the right icon is clickable through ToggleClickListener and reflects
 * each record's isEditable flag; mode "1" shows a fixed check image.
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
import com.cybedor.diver.bean.DiveRecordBean3;
import com.cybedor.diver.util.DateUtils;

import java.util.ArrayList;

public class MessageListAdapter extends BaseAdapter
{

    private Context context;
    ArrayList<DiveRecordBean3> items;
    /**
     * Fixed for the adapter's life; values other than "1" or "2" leave the toggle icon as the
     * layout or a recycled row left it. It must be non-null, since equals is called on it.
     */
    private String mode;

    public MessageListAdapter(Context context, ArrayList<DiveRecordBean3> items, String mode)
    {
        super();
        this.context = context;
        this.items = items;
        this.mode = mode;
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
        ToggleHolder holder;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.single_toggle_data_layout, parent, false);
            holder = new ToggleHolder();
            holder.icon = (ImageView)convertView.findViewById(R.id.icon2);
            holder.title = (TextView)convertView.findViewById(R.id.textTitle);
            holder.subtitle = (TextView)convertView.findViewById(R.id.textSubtitle);
            holder.extra = (TextView)convertView.findViewById(R.id.textSummary);
            holder.detail = (TextView)convertView.findViewById(R.id.textDetail);
            holder.toggleIcon = (ImageView)convertView.findViewById(R.id.checkmark);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ToggleHolder)convertView.getTag();
        }
        DiveRecordBean3 item = items.get(position);
        holder.icon.setVisibility(View.VISIBLE);
        // Status "3" gets the notify bar icon, while "1" and every other status share the finish
        // bar icon; getStatus must be non-null, since equals is called on it.
        if (item.getStatus().equals("3"))
        {
            holder.icon.setImageResource(R.drawable.common_notify_bar);
        }
        else if (item.getStatus().equals("1"))
        {
            holder.icon.setImageResource(R.drawable.common_finish_bar);
        }
        else
        {
            holder.icon.setImageResource(R.drawable.common_finish_bar);
        }
        if (mode.equals("1"))
        {
            holder.toggleIcon.setImageResource(R.drawable.my_right_check);
        }
        else if (mode.equals("2"))
        {
            // A new listener on each bind carries this row's position and holder, so a recycled
            // row acts on the record it now shows.
            holder.toggleIcon.setOnClickListener(new ToggleClickListener(this, position, holder));

            if (item.isEditable())
            {
                holder.toggleIcon.setImageResource(R.drawable.single_owner_selected);
            }
            else
            {
                holder.toggleIcon.setImageResource(R.drawable.single_owner_default);
            }
        }
        
        holder.title.setText(item.getLocation());
        holder.subtitle.setText(DateUtils.format(item.getDiveDate(),
                        "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", false));
        String text = context.getString(R.string.message_content_str3);
        // The resource string is a format template whose placeholder receives the diver number.
        holder.extra.setText(String.format(text, item.getDiverNumber()));
        
        String dnames = "";
        // The names line is the initiator's nick alone when there are no partners. Otherwise every
        // ",添加" is removed, the remaining commas become "、", and the initiator is put first; e.g.
        // partners "A,B,添加" with nick "N" give "N、A、B".
        if (TextUtils.isEmpty(item.joinPartnerNames())) {
            dnames = item.getInitiateNick();
        } else {
        	dnames = item.joinPartnerNames().replace(",添加", "").replace(",", "、");
        	dnames = item.getInitiateNick() + "、" + dnames;
        }
        holder.detail.setText(dnames);
        return convertView;
    }
}
