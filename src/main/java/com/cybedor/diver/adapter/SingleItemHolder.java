/*
 * Renders a chat entry whose message holds one news item as a row with image, title, subtitle and
 * date. getView inflates item_buddy_news and must run before setPosition. setPosition clears the
 * views, parses element 0 of the message into the one InformationBean this holder reuses, and
 * fills each view that has data. SingleItemClickListener reads that same item when the row is
 * clicked.
 */
package com.cybedor.diver.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ChatShowBean;
import com.cybedor.diver.bean.InformationBean;
import com.cybedor.diver.interf.ListItemHolder;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.ImageDisplay;

import org.json.JSONArray;
import org.json.JSONException;

class SingleItemHolder implements ListItemHolder {
	final MixedListAdapter owner;
	private View view;
	private ImageView image;
	private TextView dateText, titleText, subtitleText;

	private LinearLayout container;
	private View.OnClickListener clickListener;
	InformationBean item;

	public SingleItemHolder(MixedListAdapter owner) {
		this.owner = owner;
		item = new InformationBean();
		clickListener = new SingleItemClickListener(this);
	}

	@Override
	public View getView() {
		view = View.inflate(owner.context, R.layout.item_buddy_news, null);
		image = (ImageView) view.findViewById(R.id.imageView01);
		titleText = (TextView) view.findViewById(R.id.titleText01);
		subtitleText = (TextView) view.findViewById(R.id.subTitleText01);
		container = (LinearLayout) view.findViewById(R.id.container0);
		dateText = (TextView) view.findViewById(R.id.dateText);
		return view;
	}

	@Override
	public void setPosition(int position) {
		// Fields are blanked first so a field the new entry lacks does not keep the previous
		// entry's text or image.
		titleText.setText("");
		subtitleText.setText("");
		dateText.setText("");
		image.setImageDrawable(null);
		try {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image.getLayoutParams();
			layoutParams.width = owner.itemWidth;
			layoutParams.height = owner.itemHeight;
			image.setLayoutParams(layoutParams);
			ChatShowBean chat = owner.items.get(position);
			JSONArray array = new JSONArray();
			if (!TextUtils.isEmpty(chat.getMessage())) {
				array = new JSONArray(chat.getMessage());
			}
			if (array != null) {
				// On an empty array, get(0) throws a JSONException, caught below; the views stay
				// cleared and the listener line is skipped.
				item.parseJson(array.get(0).toString());
			}
			if (!TextUtils.isEmpty(item.getTitle())) {
				titleText.setText(item.getTitle());
			}
			// The subtitle uses the summary, or repeats the title when the summary is empty.
			if (!TextUtils.isEmpty(item.getSummary())) {
				subtitleText.setText(item.getSummary());
			} else if (!TextUtils.isEmpty(item.getTitle())) {
				subtitleText.setText(item.getTitle());
			}
			if (!TextUtils.isEmpty(item.getCreateTime())) {
				// The creation time string is parsed as a long and formatted as "yyyy-MM-dd
				// HH:mm".
				dateText.setText(DateUtils.formatDate(Long.parseLong(item.getCreateTime()), "yyyy-MM-dd HH:mm"));
			}
			if (!TextUtils.isEmpty(item.getTitleImage())) {
				ImageDisplay.displayWithSizeView(image, position, item.getTitleImage(), ImageView.ScaleType.CENTER_CROP, "4", null);
			}
			container.setOnClickListener(clickListener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
