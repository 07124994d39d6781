/*
 * Binds user beans to rows with a portrait thumbnail and a nickname. A row is inflated only when
 * the list offers none to recycle; otherwise the CardHolder2 kept in its tag is reused.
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
import java.util.HashMap;

public class CardAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<UserBean> items;
	public HashMap<String, Integer> indexMap = new HashMap<String, Integer>();
	
	public CardAdapter(Context context, ArrayList<UserBean> items) {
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
		CardHolder2 holder;
		
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.list_item_asset, parent, false);
			
			holder = new CardHolder2(this);
			holder.nameView = (TextView) view.findViewById(R.id.text_view_nickname);
			holder.imageView = (ImageView) view.findViewById(R.id.image_view_portrait);
			
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (CardHolder2) view.getTag();
		}
		
		// Tagging the image view with the position records which row the recycled view now shows,
		// before the portrait load starts.
		holder.imageView.setTag(position);
		
		UserBean bean = items.get(position);
		
		ImageDisplay.displayThumbnail(holder.imageView, position, bean.getPortrait(), "2");
		
		// The nickname is rebound on every call, so a recycled row never keeps the previous user's
		// name.
		holder.nameView.setText(items.get(position).getNickName());
		
		return view;
	}

}
