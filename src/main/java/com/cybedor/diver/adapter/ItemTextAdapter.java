/*
 * Binds menu items to simple rows of text and an optional icon, all drawn in the one color
 * resource given at construction. A row is inflated and its views found only when nothing is
 * recycled; otherwise the ItemTextHolder in the tag is reused.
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
import com.cybedor.diver.bean.MenuItem;

import java.util.ArrayList;

public class ItemTextAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList<MenuItem> items = new ArrayList<MenuItem>();
	/**
	 * A color resource id, resolved through the context's resources on each bind.
	 */
	private int colorRes;
	
	public ItemTextAdapter(Context context, ArrayList<MenuItem> items, int colorRes) {
		this.context = context;
		this.items = items;
		this.colorRes = colorRes;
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
		
		ItemTextHolder holder;
		View view;
		
		if (convertView == null) {
			holder = new ItemTextHolder(this);
			view = LayoutInflater.from(context).inflate(R.layout.list_item_text, parent, false);
			
			holder.textView = (TextView) view.findViewById(R.id.text_view);
			holder.iconView = (ImageView) view.findViewById(R.id.image_view_icon);
			
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ItemTextHolder) view.getTag();
		}
		
		holder.textView.setTextColor(context.getResources().getColor(colorRes));
		holder.textView.setText(items.get(position).getText());
		// An icon resource of 0 means no icon and hides the view; Android never assigns 0 to a
		// resource, so it cannot clash with a real drawable.
		if (items.get(position).getIconRes() == 0) {
			holder.iconView.setVisibility(View.GONE);
		} else {
			holder.iconView.setVisibility(View.VISIBLE);
			holder.iconView.setImageResource(items.get(position).getIconRes());
		}
		
		return view;
		
	}
	
}
