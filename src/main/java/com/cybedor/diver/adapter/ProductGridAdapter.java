/*
 * Lists TourBean products as full-width cards from row_product_grid. Each card has a cover image
 * half as tall as it is wide, plus the title, the getShortDescZh text, the country and the price.
 * Row views are recycled through a ProductGridHolder kept in the view tag.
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

public class ProductGridAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<TourBean> products;

	private int itemWidth;
	private int itemHeight;

	public ProductGridAdapter(Context context,
			ArrayList<TourBean> products) {
		this.context = context;
		this.products = products;

		// The card image is the screen width minus 20dp wide, and its height is half that,
		// truncated, e.g. 1080 - 60 = 1020 by 510px at density 3.
		this.itemWidth = ScreenUtils.getScreenWidth(context)
				- ScreenUtils.dpToPx(context, 20.0F);
		this.itemHeight = (int) (itemWidth * 0.5f);
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TourBean product = products.get(position);
		ProductGridHolder holder;

		// The row is inflated first; then the holder is built and the five views are looked up
		// once.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.row_product_grid, parent, false);

			holder = new ProductGridHolder(this);

			holder.image = (ImageView) convertView
					.findViewById(R.id.product_image);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.brand = (TextView) convertView.findViewById(R.id.brand);
			holder.tag = (TextView) convertView.findViewById(R.id.tag);
			holder.price = (TextView) convertView.findViewById(R.id.price);

			convertView.setTag(holder);
		} else {
			holder = (ProductGridHolder) convertView.getTag();
		}

		// The size is reapplied on every bind, so recycled rows always carry the computed
		// dimensions; the image's params must be LinearLayout params.
		LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) holder.image
				.getLayoutParams();
		imageParams.width = itemWidth;
		imageParams.height = itemHeight;
		holder.image.setLayoutParams(imageParams);

		// When the cover URL is empty no load starts, so the view's previous image is cleared.
		if (!TextUtils.isEmpty(product.getCoverPhoto())) {
			ImageDisplay.displayWithSizeView(holder.image,
					position, product.getCoverPhoto(),
					ScaleType.CENTER_CROP, "4", null);
		} else {
			holder.image.setImageDrawable(null);
		}

		// name gets the title, brand gets the getShortDescZh text, and tag gets the country.
		holder.name.setText(product.getTitle());
		holder.brand.setText(product.getShortDescZh());
		holder.tag.setText(product.getCountry());
		// The price shows as "¥" followed by the value, e.g. 299 gives "¥299".
		holder.price.setText("¥" + product.getPrice());

		return convertView;
	}

}
