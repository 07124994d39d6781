/*
 * Lists weather entries, each with an icon and status text. The row whose status equals
 * selectedStatus gets a white background and all others get a drawable. getView reuses recycled
 * rows through a holder stored in the view's tag and resets every field on each bind.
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
import com.cybedor.diver.bean.WeatherBean;

import java.util.ArrayList;

public class SelectableAdapter extends BaseAdapter {

	protected Context context;
	/**
	 * This is public, so callers can change it. Rows pick up the new value the next time getView
	 * runs for them.
	 */
	public String selectedStatus = "";
	protected ArrayList<WeatherBean> items;

	public SelectableAdapter(Context context, String selectedStatus, ArrayList<WeatherBean> stringItems) {

		this.context = context;
		this.selectedStatus = selectedStatus;
		this.items = stringItems;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		SelectableHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.fragment_weather_item, viewGroup, false);
			holder = new SelectableHolder(this);
			holder.image = (ImageView) view.findViewById(R.id.image);
			holder.text = (TextView) view.findViewById(R.id.text);
			view.setTag(holder);
		} else {
			holder = (SelectableHolder) view.getTag();
		}

		// The icon and text are reset on every bind because recycled rows still hold the previous
		// entry's values.
		holder.image.setImageResource(items.get(position).getResId());
		holder.text.setText(items.get(position).getStatus());

		// For statuses {"Sunny","Rain"} with selectedStatus "Rain", row 1 turns white and row 0
		// uses bg_change_mode. A null status on an item would throw here. Both branches set a
		// background so recycled rows never keep a stale one.
		if ((items.get(position).getStatus().equals(selectedStatus)))
			view.setBackgroundColor(context.getResources().getColor(R.color.white));
		else
			view.setBackgroundResource(R.drawable.bg_change_mode);

		return view;
	}

}
