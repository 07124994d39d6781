/*
 * Shows EquipmentBean items as name-and-cover cells. Each cover is a square sized for two columns
 * and is loaded center-cropped through ImageDisplay.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.EquipmentBean;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.ScreenUtils;

import java.util.List;

public class ImageTextAdapter extends BaseAdapter {

	private Context context;
	private List<EquipmentBean> items;

	private int imageWidth;
	private int imageHeight;
	
	/**
	 * Reassigned on every getView call, so it refers only to the holder of the row bound last;
	 * each row's own holder lives in its view tag.
	 */
	private ImageTextHolder holder;

	public ImageTextAdapter(Context context, List<EquipmentBean> items) {
		this.context = context;
		this.items = items;
		// Square side is (screen width - 40dp) / 2, e.g. (1080 - 120) / 2 = 480px at density 3.
		// The height copies this width.
		this.imageWidth = (ScreenUtils.getScreenWidth(context)
				- ScreenUtils.dpToPx(context, 40.0F)) / 2;
		this.imageHeight = imageWidth;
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
		
		if (convertView == null) {
			if (convertView == null) {
				holder = new ImageTextHolder(this);

				convertView = LayoutInflater.from(context).inflate(
						R.layout.row_image_text, parent, false);
			}

			holder.text = (TextView) convertView.findViewById(R.id.text);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			
			convertView.setTag(holder);
		} else {
			holder = (ImageTextHolder) convertView.getTag();
		}

		// A non-empty name makes both the text and the image visible. A null or empty name leaves
		// their visibility as the recycled view had it, but the text is still set.
		if (!(items.get(position).getName()==null || "".equals(items.get(position).getName()))) {
			holder.text.setVisibility(View.VISIBLE);
			holder.image.setVisibility(View.VISIBLE);
		}
		holder.text.setText(items.get(position).getName());
		
		LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) holder.image
				.getLayoutParams();
		imageParams.width = imageWidth;
		imageParams.height = imageHeight;
		holder.image.setLayoutParams(imageParams);

		ImageDisplay.displayWithSizeView(holder.image,
				position, items.get(position).getCoverPhoto(),
				ScaleType.CENTER_CROP, "3", null);

		return convertView;
	}

}
