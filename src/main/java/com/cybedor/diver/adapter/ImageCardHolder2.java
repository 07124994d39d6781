/*
 * Builds and binds the full-width cover card that MixedItemAdapter uses for theme "2" items.
 * getView must run before setPosition, since it inflates the layout and finds the cover, badge and
 * click area that setPosition fills. Each bind sizes the cover at 2:1 to the screen width minus
 * 20dp. It then loads the image in one of two ways depending on whether the item is overdue, shows
 * a localized top badge and attaches a fresh click listener.
 */
package com.cybedor.diver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.interf.ListItemHolder;
import com.cybedor.diver.util.DateUtil;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.LocaleUtil;
import com.cybedor.diver.util.ScreenUtils;

class ImageCardHolder2 implements ListItemHolder {
	final MixedItemAdapter adapter;
	private ImageView cover;
	public ImageView badge;
	QuestionBean item;
	private LinearLayout clickArea;

	public ImageCardHolder2(MixedItemAdapter adapter) {
		this.adapter = adapter;
		this.badge = null;
	}

	@Override
	public View getView() {
		View view = View.inflate(adapter.context,
				R.layout.item_list_activity_img_cover, null);

		cover = (ImageView) view.findViewById(R.id.item_thumbnail);
		badge = (ImageView) view.findViewById(R.id.item_language_icon);
		clickArea = (LinearLayout) view.findViewById(R.id.detail_layout);


		return view;
	}

	@Override
	public void setPosition(final int position) {
		// For example, if 20dp converts to 60px on a 1080px screen, the cover is 1020 by 510; the
		// int cast drops any fractional height.
		int screenWidth = ScreenUtils.getScreenWidth(adapter.context)
				- ScreenUtils.dpToPx(adapter.context, 20.0F);

		// The cast requires the cover's layout params to be LinearLayout ones.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cover
				.getLayoutParams();
		layoutParams.width = screenWidth;
		layoutParams.height = (int) (screenWidth * 0.5f);
		cover.setLayoutParams(layoutParams);

		// Kept in a field so that the click listener can read the question id.
		item = adapter.items.get(position);

		// An item is overdue if flagged "1" or if compareTime against the current time returns -1;
		// overdue items use displayWithSprite. getIsOverdue must be non-null.
		if (item.getIsOverdue().equals("1")
				|| DateUtils.compareTime(item.getStopTime(),
						DateUtil.currentDateTime()) == -1) {
			ImageDisplay.displayWithSprite(cover, position, item.getImg(),
					ImageView.ScaleType.CENTER_CROP);
		} else {
			ImageDisplay.displayWithSizeView(cover, position, item.getImg(),
					ImageView.ScaleType.CENTER_CROP, "4", null);
		}

		// "1".equals hides the badge when top is null.
		if ("1".equals(item.getTop())) {
			badge.setVisibility(View.VISIBLE);

			if (LocaleUtil.getLanguage().equals("zh")) {
				badge.setImageResource(R.drawable.icon_top_cn);
			} else {
				badge.setImageResource(R.drawable.icon_top_en);
			}

		} else {
			badge.setVisibility(View.GONE);
		}

		ImageCardClickListener listener = new ImageCardClickListener(this,
				position);
		clickArea.setOnClickListener(listener);
	}
}
