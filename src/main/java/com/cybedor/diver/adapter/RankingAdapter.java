/*
 * Binds ranking entries to rows of rank number, avatar, nickname and score, starting at the entry
 * with index 3. The type string picks the score shown: "1" gives the count with the scope unit,
 * and "2" gives the time count with the times unit. The current user's row gets a distinct
 * background, so TApplication.currentUser must be set before the list draws.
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
import com.cybedor.diver.bean.RankBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ImageDisplay;

import java.util.ArrayList;

public class RankingAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList<RankBean> items;
	private String type;
	
	public RankingAdapter(Context context, ArrayList<RankBean> items, String type) {
		this.context = context;
		this.items = items;
		this.type = type;
	}

	// List positions are offset by three entries into the ranking
	@Override
	public int getCount() {
		// With 10 entries the count is 6, so rows 0 to 5 show indices 3 to 8.
		return items.size() - 4;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position + 3);
	}

	@Override
	public long getItemId(int position) {
		// The id is the entry's index in the full list, not the row position.
		return position + 3;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		RankingHolder holder;
		
		RankBean rank = items.get(position + 3);
		
		if (convertView == null) {
			holder = new RankingHolder();
			view = LayoutInflater.from(context).inflate(R.layout.list_item_rank, parent, false);
			
			holder.rankView = (TextView) view.findViewById(R.id.text_view_rank);
			holder.avatarView = (ImageView) view.findViewById(R.id.image_view_avatar);
			holder.nameView = (TextView) view.findViewById(R.id.text_view_name);
			holder.scoreView = (TextView) view.findViewById(R.id.text_view_value);
			
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (RankingHolder) view.getTag();
		}
		
		// The avatar view is tagged with the entry index, matching the index passed to
		// displayThumbnail.
		holder.avatarView.setTag(position + 3);
		
		// Highlight the row of the current user
		if (rank.getUserNo().equals(TApplication.currentUser.getUserNo())) {
            view.setBackgroundResource(R.drawable.bg_green_edge);
		} else {
            view.setBackgroundResource(R.drawable.bg_default_edge);
		}

		ImageDisplay.displayThumbnail(holder.avatarView, position + 3, rank.getPortrait(), "2");
		
		holder.nameView.setText(rank.getNickName());
		// Ranks are shown 1-based, so row 0, the entry at index 3, reads "4".
		holder.rankView.setText(String.valueOf(position + 4));
		
		// For any other type the score view is not written.
		if (type.equals("1")) {
			
			holder.scoreView.setText(new StringBuilder(String.valueOf(rank.getCount())).append(" ").append(context.getString(R.string.scope_unit)).toString());
		} else if (type.equals("2")) {
			holder.scoreView.setText(new StringBuilder(String.valueOf(rank.getCountTime())).append(" ").append(context.getString(R.string.times_unit)).toString());
		}
		
		return view;
	}

}
