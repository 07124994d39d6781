/*
 * Fills list rows from AppointmentInfo items with a status icon and label, a photo and the
 * creation date. Each row's views are looked up once at inflation and kept in an
 * AppointmentViewHolder set as the view's tag, so recycled rows reuse them. The status string
 * picks the icon and label, and a non-empty remark then replaces the label.
 */
package com.cybedor.diver.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.AppointmentInfo;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.ImageDisplay;

import java.util.ArrayList;

public class AppointmentListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<AppointmentInfo> items;

    public AppointmentListAdapter(Context context,
                                  ArrayList<AppointmentInfo> items) {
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
        // The id is just the position, so it changes whenever items shift.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppointmentInfo info = items.get(position);
        AppointmentViewHolder holder = null;
        // A null convertView means there is nothing to recycle. The row is inflated with the
        // parent, for its layout params, but not attached, and its views are then cached.
        if (convertView == null) {
            holder = new AppointmentViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_appointment_list, parent, false);
            holder.statusIcon = (ImageView) convertView
                    .findViewById(R.id.item_appointment_icon);
            holder.photo = (ImageView) convertView.findViewById(R.id.photo);
            holder.statusText = (TextView) convertView
                    .findViewById(R.id.item_appointment_status);
            holder.dateText = (TextView) convertView
                    .findViewById(R.id.item_appointment_date);
            convertView.setTag(holder);
        } else {
            holder = (AppointmentViewHolder) convertView.getTag();
        }
        // Only status "1", "2" and "0" set the icon and label. Any other value leaves whatever a
        // recycled row showed before.
        if (info.getStatus().equals("1")) {
            holder.statusIcon.setImageResource(R.drawable.ic_success);
            holder.statusText.setText(context.getString(R.string.approve));
        } else if (info.getStatus().equals("2")) {
            holder.statusIcon.setImageResource(R.drawable.ic_unsuccess);
            holder.statusText.setText(context.getString(R.string.not_approve));
        } else if (info.getStatus().equals("0")) {
            holder.statusIcon.setImageResource(R.drawable.ic_success_grey);
            holder.statusText.setText(context.getString(R.string.status_wait));
        }
        // Runs after the status branch so a remark wins over the status label, while the icon
        // still follows the status.
        if (!TextUtils.isEmpty(info.getRemark())) {
            holder.statusText.setText(info.getRemark());
        }
        ImageDisplay.displayWithFlag(holder.photo, position, info.getImageUrl(),
                ScaleType.CENTER_CROP, true);
        // The creation time is reformatted to year-month-day by DateUtils.
        holder.dateText.setText(DateUtils.formatDate(info.getCreateTime(),
                "yyyy-MM-dd"));
        return convertView;
    }
}
