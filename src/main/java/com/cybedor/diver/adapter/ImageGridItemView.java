/*
 * Extends PostHolder with a fixed 3×3 grid of nine image views added under the post_feed_parent
 * layout, then fills the grid per post. createView must run before bindData, because bindData
 * reads the images array that createView fills. bindData shows one cell per comma-separated image
 * URL and hides the rest.
 */
package com.cybedor.diver.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.contacts.PostHolder;
import com.cybedor.diver.interf.ItemClickListener;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.ScreenUtils;

class ImageGridItemView extends PostHolder {
	private RelativeLayout container;
	LinearLayout[] rows = new LinearLayout[3];
	ImageView[] images = new ImageView[9];
	View.OnClickListener imageClickListener = new ImageClickListener(this);

	@Override
	public View createView(Context context, int position,
			ItemClickListener listener) {
		View v = super.createView(context, position, listener);

		container = (RelativeLayout) v.findViewById(R.id.post_feed_parent);

		LinearLayout grid = new LinearLayout(context);
		grid.setId(R.id.view_img_messages);
		grid.setOrientation(LinearLayout.VERTICAL);

		RelativeLayout.LayoutParams gridParams = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		container.addView(grid, gridParams);

		// Every cell is a 70 dp square with 2 dp margins on each side, so a full row is 3 × 74 =
		// 222 dp wide.
		int d = ScreenUtils.dpToPx(context, 70);
		for (int r = 0; r < 3; r++) {
			rows[r] = new LinearLayout(context);
			rows[r].setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			grid.addView(rows[r], rowParams);

			for (int c = 0; c < 3; c++) {
				// The id r*3+c equals the cell's index in images, so the nine cells sharing one
				// click listener carry distinct ids 0 to 8.
				int id = r * 3 + c;
				images[id] = new ImageView(context);
				images[id].setScaleType(ImageView.ScaleType.FIT_XY);
				images[id].setId(id);
				images[id].setOnClickListener(imageClickListener);
				LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
						d, d);
				int m = ScreenUtils.dpToPx(context, 2);
				imageParams.setMargins(m, m, m, m);
				rows[r].addView(images[id], imageParams);
			}
		}

		return v;
	}

	@Override
	public void bindData() {
		super.bindData();
		// Cells beyond the URL count are hidden and URLs past the ninth are ignored. For example,
		// "a,b,c,d" shows cells 0 to 3 and hides cells 4 to 8.
		String[] image_urls = post.getImages().split(",");
		for (int r = 0; r < 9; r++) {
			if (r < image_urls.length) {
				images[r].setVisibility(View.VISIBLE);
	
				// Status "2" loads through displayWithFlag, and any other status loads through
				// displayWithSize.
				if (post.getStatus().equals("2")) {
					ImageDisplay.displayWithFlag(images[r], position, image_urls[r], ImageView.ScaleType.CENTER_CROP, true);
				}else{
					ImageDisplay.displayWithSize(images[r], position, image_urls[r], ImageView.ScaleType.CENTER_CROP, "1");
				}
			} else {
				images[r].setVisibility(View.GONE);
			}
		}
	}

}
