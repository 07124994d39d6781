/*
 * Binds ActivityBean items to compact rows that show the avatar, nickname, emoji-rendered content
 * and a short creation time. getView inflates the layout only when it gets no recycled view and
 * stores the looked-up child views in a CompactDiverViewHolder set as the view's tag. A recycled
 * view reuses that holder and only rebinds data. The adapter keeps the list reference it was
 * given, so edits to that list show after a data-set-changed notification.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ActivityBean;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.EmojiUtils;
import com.cybedor.diver.util.ImageDisplay;

import java.util.ArrayList;

public class CompactDiverAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ActivityBean> items;

	public CompactDiverAdapter(Context context, ArrayList<ActivityBean> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The id is the position, so ids change when items are inserted or removed.
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ActivityBean cdata = items.get(position);
		CompactDiverViewHolder holder;
		if (convertView == null) {
			holder = new CompactDiverViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_list_compact_diver, parent, false);
			holder.avatar = (ImageView) convertView.findViewById(R.id.item_avatar);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			holder.summary = (TextView) convertView.findViewById(R.id.item_summary);
			holder.rating = (TextView) convertView.findViewById(R.id.item_rating);

			convertView.setTag(holder);
		} else {
			holder = (CompactDiverViewHolder) convertView.getTag();
		}
		// The tag records the position this avatar was last bound to; it changes as the view is
		// recycled.
		holder.avatar.setTag(Integer.valueOf(position));
		ImageDisplay.displayThumbnail(holder.avatar, position,
				cdata.getUserPortrait(), "2");

		holder.title.setText(cdata.getNickName());

		// Appending "" turns null content into the text "null" instead of throwing.
		SpannableString spannableString = EmojiUtils.toEmojiText(context,
				17, cdata.getContent() + "");
		holder.summary.setText(spannableString);
		// A null result from formatShortTime is likewise shown as "null".
		holder.rating.setText(DateUtils.formatShortTime(cdata.getCreateTime()) + "");
		return convertView;
	}
}
