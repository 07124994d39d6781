package com.cybedor.diver.fragment;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.util.LocaleUtil;

/**
 * Once the profile is laid out, lays the long-press guide over the banner and stores the version,
 * so the guide shows once per version; a tap removes it.
 */
class GuideOverlayListener implements ViewTreeObserver.OnPreDrawListener, View.OnClickListener {

	final HomeFragment owner;

	GuideOverlayListener(HomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onPreDraw() {
		owner.profileLayout.getViewTreeObserver().removeOnPreDrawListener(this);
		ImageView guide = new ImageView(owner.getActivity());
		guide.setImageResource(LocaleUtil.isChinese() ? R.drawable.img_long_press_stamp_cn
				: R.drawable.img_long_press_stamp_en);
		guide.setBackgroundColor(0x99000000);
		guide.setOnClickListener(this);
		owner.overlayView = guide;
		owner.bannerContainer.addView(guide, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		owner.prefs.edit().putString(owner.getString(R.string.key_guide_app),
				LocaleUtil.getVersionName()).commit();
		return true;
	}

	@Override
	public void onClick(View v) {
		owner.bannerContainer.removeView(owner.overlayView);
	}
}
