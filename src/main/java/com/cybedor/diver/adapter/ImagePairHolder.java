/*
 * Shows a question entry as a two-image tile inside the container inherited from FriendItemView,
 * sized to a 2:1 box. The constructor passes the shared context, list and flags from the
 * MixedItemAdapter into init. setPosition inflates the image pair once, then fills the left image
 * from the entry's image URL or, failing that, from a frame of its video. Finally it hands the
 * position to the base class.
 */
package com.cybedor.diver.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.contacts.FriendItemView;
import com.cybedor.diver.util.ImageDisplay;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.VideoUtil;

class ImagePairHolder extends FriendItemView {
	final MixedItemAdapter source;
	ImageView leftImage;
	ImageView rightImage;

	public ImagePairHolder(MixedItemAdapter source) {
		super();
		this.source = source;
		init(source.context, source.items, source.selectable, source.self, source.highlight, source.prefs);
	}

	@Override
	public View getView() {
		return super.getView();
	}

	@Override
	public void setPosition(int position) {
		final QuestionBean item = source.items.get(position);
		container.setVisibility(View.VISIBLE);
		// The pair layout is inflated only on the first bind; later binds on this holder reuse the
		// same two image views.
		if (leftImage == null) {
			View child = View.inflate(source.context, R.layout.item_double_image, null);
			leftImage = (ImageView) child.findViewById(R.id.leftImageView01);
			rightImage = (ImageView) child.findViewById(R.id.rightImageView01);
			container.addView(child);
		}
		// Cleared first so a recycled tile with neither image nor video shows nothing instead of
		// the previous entry's picture.
		leftImage.setImageDrawable(null);
		if (!TextUtils.isEmpty(item.getImg())) {
			ImageDisplay.displayWithSizeView(leftImage, position, item.getImg(), ImageView.ScaleType.CENTER_CROP, "4", container);
		} else if (!TextUtils.isEmpty(item.getVideoExtra())) {
			Bitmap bitmap = VideoUtil.extractFrame(item.getVideoExtra());
			if (bitmap != null) {
				leftImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
				leftImage.setImageBitmap(bitmap);
			} else {
				ImageDisplay.displayPath(leftImage, item.getVideoExtra(), position);
			}
		}
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
		// Width is the screen width less 30dp, and height is half of that; e.g. a 1080px screen
		// with 30dp as 90px gives 990 by 495.
		layoutParams.width = ScreenUtils.getScreenWidth(source.context) - ScreenUtils.dpToPx(source.context, 30.0f);
		layoutParams.height = (int) (layoutParams.width * 0.5);
		container.setLayoutParams(layoutParams);
		super.setPosition(position);
	}
}
