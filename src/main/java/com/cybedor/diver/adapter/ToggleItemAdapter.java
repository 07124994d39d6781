/*
 * Binds users to rows showing a portrait, a nickname, status text and an on/off icon that reflects
 * each user's enabled flag. Rows are inflated only when none is recycled, and every field is
 * rebound on each call, so a recycled row shows only the current user.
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
import com.cybedor.diver.bean.UserBean;
import com.cybedor.diver.util.ImageDisplay;

import java.util.ArrayList;

public class ToggleItemAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<UserBean> items;
	
	public ToggleItemAdapter(Context context, ArrayList<UserBean> items) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view;
		ToggleHolder2 holder;
		
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.list_item_toggle, parent, false);
			
			holder = new ToggleHolder2(this);
			holder.titleView = (TextView) view.findViewById(R.id.text_view_nickname);
			holder.subtitleView = (TextView) view.findViewById(R.id.text_view_subtitle);
			holder.imageView = (ImageView) view.findViewById(R.id.image_view_portrait);
			holder.toggleIcon = (ImageView) view.findViewById(R.id.image_view_check);
			
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ToggleHolder2) view.getTag();
		}
		
		// The tag ties the recycled portrait view to its current row before the image load starts.
		holder.imageView.setTag(position);
		
		UserBean userInfo = items.get(position);
		
		ImageDisplay.displayThumbnail(holder.imageView, position, userInfo.getPortrait(), "2");
		
		holder.subtitleView.setVisibility(View.VISIBLE);
		
		// The icon only mirrors the flag; this adapter attaches no click handler to it.
		if (userInfo.getEnabled()) {
			holder.toggleIcon.setImageResource(R.drawable.btn_checked);
		} else {
			holder.toggleIcon.setImageResource(R.drawable.btn_unchecked);
		}
		
		// The nickname and status are read from the list again by position, which is the same
		// entry as userInfo.
		holder.titleView.setText(items.get(position).getNickName());
		holder.subtitleView.setText(items.get(position).getStatus());
		
		return view;
	}

}
