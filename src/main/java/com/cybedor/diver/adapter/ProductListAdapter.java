/*
 * Binds TourBean products into row_product_grid cards in a list. Each card shows a cover half as
 * tall as the card is wide, followed by the title, remark, country and price. The product list is
 * a public field, and rows are recycled through a ProductListHolder stored in the view tag.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.TourBean;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.ScreenUtils;

import java.util.ArrayList;

public class ProductListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * getCount and getView read this list on every call, so any change made through the field
	 * shows after the next refresh.
	 */
	public ArrayList<TourBean> items;

	private int itemWidth;
	private int itemHeight;

	public ProductListAdapter(Context context, ArrayList<TourBean> products) {
		this.context = context;
		this.items = products;

		// The image width is the screen width minus 20dp and the height is half of it, truncated,
		// e.g. 1020 by 510px on a 1080px screen at density 3.
		this.itemWidth = ScreenUtils.getScreenWidth(context)
				- ScreenUtils.dpToPx(context, 20.0F);
		this.itemHeight = (int) (itemWidth * 0.5f);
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
		TourBean product = items.get(position);
		ProductListHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.row_product_grid, parent, false);

			holder = new ProductListHolder(this);

			holder.image = (ImageView) convertView
					.findViewById(R.id.product_image);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.brand = (TextView) convertView.findViewById(R.id.brand);
			holder.tag = (TextView) convertView.findViewById(R.id.tag);
			holder.price = (TextView) convertView.findViewById(R.id.price);

			convertView.setTag(holder);
		} else {
			holder = (ProductListHolder) convertView.getTag();
		}

		LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) holder.image
				.getLayoutParams();
		imageParams.width = itemWidth;
		imageParams.height = itemHeight;
		holder.image.setLayoutParams(imageParams);

		// The cover is requested even when its URL is empty. An empty URL only sets the
		// placeholder background, so the view's previous image is cleared first.
		if (TextUtils.isEmpty(product.getCoverPhoto()))
			holder.image.setImageDrawable(null);
		// The cover is loaded center-cropped through displayWithFlag, with false as the last
		// argument.
		ImageDisplay.displayWithFlag(holder.image, position,
				product.getCoverPhoto(), ScaleType.CENTER_CROP, false);

		holder.name.setText(product.getTitle());
		holder.brand.setText(product.getRemark());
		holder.tag.setText(product.getCountry());
		// The price reads "¥" then the value, e.g. 120 gives "¥120".
		holder.price.setText("¥" + product.getPrice());

		return convertView;
	}

}
