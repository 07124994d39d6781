/*
 * Grid adapter for DivePartnerBean items, drawn as square cells. Each cell's container is resized
 * to a third of the screen width minus 50dp. When the item has a seal URL, the cell shows that
 * image through ImageDisplay; otherwise it shows the add drawable. setImages swaps in a new list
 * and redraws the grid.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.DivePartnerBean;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.ScreenUtils;

import java.util.ArrayList;

public class ImageGridAdapter3 extends BaseAdapter {

	private Context context;
	protected ArrayList<DivePartnerBean> images;
	private int itemSize = 0;

	public ImageGridAdapter3( Context context, ArrayList<DivePartnerBean> images) {
		this.images = images;
		this.context = context;
		// Worked case: if dpToPx gives 150 for 50dp on a 1080-pixel-wide screen, then (1080 - 150)
		// / 3 = 310 pixels per side. Integer division drops any remainder.
		itemSize = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context, 50.0F)) / 3;
	}

	/**
	 * Keeps the list reference it is given rather than a copy, then redraws, so later changes to
	 * that list show on the next redraw.
	 */
	public void setImages( ArrayList<DivePartnerBean> images) {
		this.images = images;
		super.notifyDataSetChanged();
	}
	// ============================================================
	// Adapter methods
	// ============================================================

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int i) {
		return images.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageGridItemHolder holder;
		
		View view = convertView;
		
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_grid_img, parent, false);
			holder = new ImageGridItemHolder(this);
			holder.image = (ImageView) view.findViewById(R.id.image);
			holder.container = view.findViewById(R.id.container);
			view.setTag(holder);
		} else {
			holder = (ImageGridItemHolder) view.getTag();
		}
		
		// This cast requires the container's parent in item_grid_img to be a RelativeLayout.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.container.getLayoutParams();
		params.width = itemSize;
		params.height = itemSize;
		holder.container.setLayoutParams(params);

		String sealUrl = images.get(position).getSealUrl();

		// TextUtils.isEmpty treats null and "" the same way, so both get the add drawable.
		if(!TextUtils.isEmpty(sealUrl)){
			ImageDisplay.displayWithFlag(holder.image, position, images.get(position).getSealUrl(), ImageView.ScaleType.CENTER_INSIDE, true);
		}else{
			holder.image.setImageResource(R.drawable.img_add);
		}
		return view;
	}

}
