/*
 * Binds CategoryItem rows that show an image, a title, a subtitle and a count line, recycling row
 * views through an ItemHolder kept in the view tag.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.CategoryItem;
import com.cybedor.diver.util.ImageDisplay;

import java.util.ArrayList;

public class ItemAdapter extends BaseAdapter {

	private ArrayList<CategoryItem> items;

	private Context context = null;

	public ItemAdapter(Context context, ArrayList<CategoryItem> items) {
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
		ItemHolder holder;
		final CategoryItem item = items.get(position);
		// Views are looked up only once, for a newly inflated row; recycled rows take the holder
		// from the tag.
		if (convertView == null) {
			holder = new ItemHolder(this);

			convertView = LayoutInflater.from(context).inflate(R.layout.row_category_item, parent, false);

			holder.image = (ImageView) convertView.findViewById(R.id.item_image);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.item_subtitle);
			holder.count = (TextView) convertView.findViewById(R.id.item_count);

			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}

		// The image is loaded center-cropped for this position through ImageDisplay.
		ImageDisplay.displayWithSizeView(holder.image, position,
				item.getImageUrl(), ScaleType.CENTER_CROP, "2", null);

		holder.title.setText(item.getTitle());

		holder.subtitle.setText(item.getSubtitle());

		// The count value is concatenated with the str_cir_item text, e.g. 12 becomes "12"
		// followed by that text.
		holder.count.setText(item.getCount()
				+ context.getString(R.string.str_cir_item));

		return convertView;
	}
}
