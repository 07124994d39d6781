/*
 * Grid adapter that shows each contact's portrait as a thumbnail through ImageDisplay. Each cell
 * holds a single ImageView, which is inflated once and then reused through a holder kept as the
 * view tag. Item ids are simply positions, so they do not stay stable when the list is reordered.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.util.ImageDisplay;

import java.util.ArrayList;

public class ImageGridSimpleAdapter extends BaseAdapter {

	private Context context;

	private ArrayList<ContactBean3> items;

	public ImageGridSimpleAdapter( Context context, ArrayList<ContactBean3> items) {
		this.context = context;
		this.items = items;
	}
	// ============================================================
	// Adapter methods
	// ============================================================

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageGridSimpleViewHolder holder;
		ContactBean3 item = items.get(position);
		View view = convertView;
		if (view == null) {
			holder = new ImageGridSimpleViewHolder(this);
			view = LayoutInflater.from(context).inflate(R.layout.adapter_image_grid_simple, parent, false);
			holder.image = (ImageView) view.findViewById(R.id.IMAGE_SIMPLE);
			view.setTag(holder);
		} else {
			holder = (ImageGridSimpleViewHolder) view.getTag();
		}
		// The position tag is reset on every bind, so a recycled cell carries the row it now
		// shows, not the one it showed before.
		holder.image.setTag(position);
		ImageDisplay.displayThumbnail(holder.image, position, item.getPortrait(), "2");
		return view;
	}

}
