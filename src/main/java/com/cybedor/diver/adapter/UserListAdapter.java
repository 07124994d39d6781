/*
 * Binds DiveRecordBeans to cards showing initiator, region, site, dive time, depth, dive date and
 * avatar, and attaches a UserClickListener per row. It also holds state that FollowTask and
 * DialogDismissTimer use: the context, the ChoiceDialog, the HomeFragment whose popupItems the
 * task trims, and the current dismiss timer. requestFollow runs a FollowTask on TaskExecutor, and
 * the task reads and updates these fields when the request returns.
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
import com.cybedor.diver.bean.DiveRecordBean;
import com.cybedor.diver.fragment.HomeFragment;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.view.ChoiceDialog;

import java.util.ArrayList;

public class UserListAdapter extends BaseAdapter {
    Context context;
    /**
     * Shared with FollowTask, which shows its footer, and with DialogDismissTimer, which dismisses
     * it.
     */
    ChoiceDialog dialog;
    /**
     * Null until a follow empties popupItems; each such time it is replaced by a new timer.
     */
    DialogDismissTimer dismissTimer;
    /**
     * FollowTask uses the row position from this adapter as an index into model.popupItems, so the
     * two lists are expected to line up.
     */
    HomeFragment model;

    private ArrayList<DiveRecordBean> items;

    public UserListAdapter(Context context,
                           ArrayList<DiveRecordBean> items, ChoiceDialog dialog, HomeFragment model) {
        this.context = context;
        this.items = items;
        this.dialog = dialog;
        this.model = model;
    }

    /**
     * Shows the follow loading text from resources, with the create flag set to true, and passes
     * the dialog through to the task.
     */
    final void requestFollow(String userId, int position, ChoiceDialog dialog) {
        TaskExecutor.execute(new FollowTask(this, context,
                context.getString(R.string.loading_follow), true, userId,
                position, dialog));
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
        DiveRecordBean info = items.get(position);
        CardHolder holder = null;
        if (convertView == null) {
            holder = new CardHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_diver_card_right, parent, false);
            holder.name = (TextView) convertView
                    .findViewById(R.id.item_diver_card_user_name);
            holder.time = (TextView) convertView
                    .findViewById(R.id.item_diver_card_user_time);
            holder.content = (TextView) convertView
                    .findViewById(R.id.item_diver_card_content);
            holder.count = (TextView) convertView
                    .findViewById(R.id.item_diver_join_count);
            holder.status = (TextView) convertView
                    .findViewById(R.id.item_diver_join_status);
            holder.extra = (TextView) convertView
                    .findViewById(R.id.item_diver_card_extra);
            holder.avatar = (ImageView) convertView
                    .findViewById(R.id.item_diver_card_avatar_view);
            convertView.setTag(holder);
        } else {
            holder = (CardHolder) convertView.getTag();
        }
        holder.name.setText(info.getInitiateNick());
        // The time view shows the region name and the content view shows the dive site name.
        holder.time.setText(info.getRegionName());
        holder.content.setText(info.getDiveSiteName());
        // Fills the resource format strings with dive time and dive depth.
        holder.extra.setText(String.format(
                context.getString(R.string.diving_hour), info.getDiveTime()));
        holder.status.setText(String.format(
                context.getString(R.string.diving_status), info.getDiveDepth()));
        holder.count.setText(info.getDiveDateTime());
        ImageDisplay.displayThumbnail(holder.avatar, position,
                info.getInitiatePortrait(), "2");

        // The listener keeps the row position so FollowTask can remove the matching popup entry.
        convertView.setOnClickListener(new UserClickListener(this, info, position));
        return convertView;
    }
}
