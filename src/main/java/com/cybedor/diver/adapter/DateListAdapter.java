/*
 * Binds ActivityBeans to calendar rows that alternate between a left and a right layout by
 * position parity. Each row shows a background cycled over four drawables, the day and month
 * parsed from the creation time, a title that falls back to the content, and a divider hidden on
 * the last row. Views are recycled per type through DateViewHolder tags. Each row gets an
 * AppointmentClickListener that opens its item.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ActivityBean;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.LocaleUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DateListAdapter extends BaseAdapter {
    /**
     * Package-visible so AppointmentClickListener can reach it through its owner.
     */
    Context context;
    /**
     * Holds only the date of the row being bound and is overwritten on every getView call.
     */
    private Date currentDate;
    private int[] backgroundColors = {R.drawable.calendar_orange_bg,
            R.drawable.calendar_blue_bg, R.drawable.calendar_green_bg,
            R.drawable.calendar_red_bg,};
    private ArrayList<ActivityBean> items;

    public DateListAdapter(Context context, ArrayList<ActivityBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the values getItemViewType returns, 0 and 1. This gives left and right rows
        // separate recycle pools, so a left row is never handed to a right position.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 4 gives 0 (left layout) and position 5 gives 1 (right layout).
        return position % 2;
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
        ActivityBean appointment = items.get(position);
        DateViewHolder holder = null;
        if (convertView == null) {
            holder = new DateViewHolder();
            switch (getItemViewType(position)) {
                case 0:
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.item_calendar_left, parent, false);
                    break;
                case 1:
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.item_calendar_right, parent, false);
                    break;
                default:
                    break;
            }
            // Both layouts must contain these ids, since the holder is filled the same way for
            // either type.
            holder.container = (LinearLayout) convertView
                    .findViewById(R.id.item_calendar_background);
            holder.dayText = (TextView) convertView
                    .findViewById(R.id.item_calendar_day);
            holder.monthText = (TextView) convertView
                    .findViewById(R.id.item_calendar_month);
            holder.titleText = (TextView) convertView
                    .findViewById(R.id.item_card_title);
            holder.divider = (ImageView) convertView
                    .findViewById(R.id.item_card_divider);
            convertView.setTag(holder);
        } else {
            holder = (DateViewHolder) convertView.getTag();
        }
        // Cycles the four backgrounds: position 6 gives index 2, the green drawable, and position
        // 8 wraps back to 0.
        int index = position % 4;
        holder.container.setBackgroundResource(backgroundColors[index]);
        // createTime must be "yyyy-MM-dd HH:mm:ss". On a parse failure the row shows no day or
        // month rather than the date of the row drawn before.
        try {
            currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .parse(appointment.getCreateTime());
        } catch (ParseException e) {
            currentDate = null;
            e.printStackTrace();
        }
        String dayString = currentDate == null ? "" : new SimpleDateFormat("dd").format(currentDate);
        String monthString;
        if (currentDate == null) {
            monthString = "";
        } else if (LocaleUtil.isChinese()) {
            monthString = (currentDate.getMonth() + 1) + "月";
        } else {
            monthString = DateUtils.getMonthText(currentDate);
        }
        holder.dayText.setText(dayString);
        holder.monthText.setText(monthString);
        // An empty or null title falls back to the content text.
        if (!TextUtils.isEmpty(appointment.getTitle())) {
            holder.titleText.setText(appointment.getTitle());
        } else {
            holder.titleText.setText(appointment.getContent());
        }
        // Only the final row hides its divider. The else branch restores the divider on a view
        // recycled from a former last row.
        if (position == items.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // A new listener on every bind makes a recycled row open the bean it now shows.
        convertView.setOnClickListener(new AppointmentClickListener(this, appointment));
        
        return convertView;
    }
   }
