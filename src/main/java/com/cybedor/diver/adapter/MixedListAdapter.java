/*
 * Shows chat entries whose message is a JSON array, choosing per row between a single-item layout
 * and a card layout. getView counts the array entries to pick the type and reuses a recycled row
 * only when its tagged holder matches that type. It then calls setPosition, which reparses the
 * message itself. Both holders read context, items and the image size from this adapter's
 * package-private fields.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cybedor.diver.bean.ChatShowBean;
import com.cybedor.diver.interf.ListItemHolder;
import com.cybedor.diver.util.ScreenUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class MixedListAdapter extends BaseAdapter {
	Context context = null;
	ArrayList<ChatShowBean> items;
	int itemWidth;
	int itemHeight;

	public MixedListAdapter(Context context, ArrayList<ChatShowBean> items) {
		this.context = context;
		this.items = items;
		// Image size shared by both holder types; e.g. a 1080px screen with 20dp as 60px gives
		// 1020 by 510.
		itemWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context, 20.0f);
		itemHeight = (int) (itemWidth * 0.5f);
	}

	private ListItemHolder createHolder(int type) {
		ListItemHolder holder = null;
		switch (type) {
		case 1:
			holder = new SingleItemHolder(this);
			break;
		case 2:
			holder = new NewsCardHolder(this);
			break;
		}
		return holder;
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
		ChatShowBean item = items.get(position);
		// An empty or unparsable message leaves this array empty, so the row falls to type 2.
		JSONArray array = new JSONArray();
		if (!TextUtils.isEmpty(item.getMessage())) {
			try {
				array = new JSONArray(item.getMessage());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// a single entry uses the simple layout, anything else the card layout
		int type = 2;
		if (array.length()==1) {
			type = 1;
		} 
		ListItemHolder holder;
		if (convertView == null) {
			holder = createHolder(type);
			// A holder's getView inflates a new view and assigns its fields, so it must run before
			// setPosition.
			convertView = holder.getView();
			convertView.setTag(holder);
		} else {
			holder = (ListItemHolder) convertView.getTag();
			// A recycled row of the other type is discarded, and a fresh holder and view are
			// built.
			switch (type) {
			case 1:
				if (!(holder instanceof SingleItemHolder)) {
					holder = new SingleItemHolder(this);
					convertView = holder.getView();
					convertView.setTag(holder);
				}
				break;
			case 2:
				if (!(holder instanceof NewsCardHolder)) {
					holder = new NewsCardHolder(this);
					convertView = holder.getView();
					convertView.setTag(holder);
				}
				break;
			}
		}
		if (holder != null) {
			holder.setPosition(position);
		}
		return convertView;
	}

}
