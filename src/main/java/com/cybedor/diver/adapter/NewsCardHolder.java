/*
 * Renders a chat entry whose message is a JSON array of several news items as a card. The first
 * item fills the header image, title and date, and the rest become rows of a nested
 * NewsListAdapter list. getView inflates the card and must be called before setPosition, which
 * reparses the message on every bind. The parsed items are kept in the package-private list field
 * that NewsCardClickListener reads when the header is clicked.
 */
package com.cybedor.diver.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ChatShowBean;
import com.cybedor.diver.bean.InformationBean;
import com.cybedor.diver.interf.ListItemHolder;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.view.CaculSizeListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

class NewsCardHolder implements ListItemHolder {
	final MixedListAdapter owner;
	private View view;
	private ImageView image;
	private TextView contentText, dateText;
	ArrayList<InformationBean> list;
	private RelativeLayout container;
	private CaculSizeListView listView;
	private View.OnClickListener clickListener;

	public NewsCardHolder(MixedListAdapter owner) {
		this.owner = owner;
		clickListener = new NewsCardClickListener(this);
	}

	@Override
	public View getView() {
		view = View.inflate(owner.context, R.layout.item_buddy_news_card, null);
		image = (ImageView) view.findViewById(R.id.top_img_news);
		contentText = (TextView) view.findViewById(R.id.contentText01);
		dateText = (TextView) view.findViewById(R.id.dateText);
		container = (RelativeLayout) view.findViewById(R.id.container01);
		listView = (CaculSizeListView) view.findViewById(R.id.listView01);
		return view;
	}

	@Override
	public void setPosition(int position) {
		// A new list and a new nested adapter are made per bind, so no entries from the previously
		// bound card survive.
		list = new ArrayList<InformationBean>();
		ArrayList<InformationBean> listSecond = new ArrayList<InformationBean>();
		NewsListAdapter adapter = new NewsListAdapter(owner.context, listSecond);
		// The adapter is attached while listSecond is still empty; the rows added below appear
		// after notifyDataSetChanged.
		listView.setAdapter(adapter);
		dateText.setText("");
		contentText.setText("");
		image.setImageDrawable(null);
		try {
			// The header image takes the adapter's precomputed width and height.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) image.getLayoutParams();
			layoutParams.width = owner.itemWidth;
			layoutParams.height = owner.itemHeight;
			image.setLayoutParams(layoutParams);
			ChatShowBean item = owner.items.get(position);
			JSONArray array = new JSONArray();
			if (!TextUtils.isEmpty(item.getMessage())) {
				array = new JSONArray(item.getMessage());
			}
			if (array != null) {
				// Each element is parsed into its own InformationBean; e.g. a three-element array
				// gives a list of 3, with the first in the header and two nested rows.
				for (int i = 0; i < array.length(); i++) {
					InformationBean mInfo = new InformationBean();
					mInfo.parseJson(array.get(i).toString());
					list.add(mInfo);
				}
			}
			// the first entry fills the card header, the rest go into the list
			for (int i = 0; i < list.size(); i++) {
				if (i == 0) {
					if (null != list.get(i)) {
						if (!TextUtils.isEmpty(list.get(i).getCreateTime())) {
							dateText.setText(DateUtils.formatDate(Long.parseLong(list.get(i).getCreateTime()), "yyyy-MM-dd HH:mm"));
						}
						if (!TextUtils.isEmpty(list.get(i).getTitle())) {
							contentText.setText(list.get(i).getTitle());
						}
						if (!TextUtils.isEmpty(list.get(i).getTitleImage())) {
							ImageDisplay.displayWithSizeView(image, position, list.get(i).getTitleImage(), ImageView.ScaleType.CENTER_CROP, "4", null);
						}
					}
				} else {
					listSecond.add(list.get(i));
				}
			}
			adapter.notifyDataSetChanged();
			// If parsing throws, this line is skipped and list holds only the entries added before
			// the failure.
			container.setOnClickListener(clickListener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
