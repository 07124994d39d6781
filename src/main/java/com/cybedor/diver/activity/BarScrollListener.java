/*
 * Keeps the pinned tab bar in step with scrolling. Once the scroll reaches the content header
 * height, it shows the popup copy of the tabs under the title with the same tab checked. When
 * scrolled back above that height, it copies the check back to the in-page tabs and dismisses the
 * popup.
 */
package com.cybedor.diver.activity;

import android.view.animation.TranslateAnimation;

import com.cybedor.diver.R;
import com.cybedor.diver.view.OnSizeChangedListener;

class BarScrollListener implements OnSizeChangedListener {
	final DetailsBarPostActivity activity;

	BarScrollListener(DetailsBarPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSizeChanged(final int l, final int t, final int oldl,
			final int oldt) {
		try {
			int headerHeight = activity.contentContainer.getHeight();
			// Before layout the header height is 0, so nothing is decided yet.
			if (headerHeight <= 0)
				return;
			if (activity.scrollView.getScrollY() >= headerHeight) {
				if (activity.popupWindow != null && !activity.popupWindow.isShowing()) {
					if (activity.likeTabButton.isChecked()) {
						activity.tabGroupPopup.check(R.id.like_tab);
						// The popup indicator slides one tab width to the right so it sits under
						// the like tab.
						TranslateAnimation animation = new TranslateAnimation(
								0,
								activity.tabIndicator.getWidth(),
								0,
								0);
						animation.setFillAfter(true);
						activity.tabIndicatorPopup.startAnimation(animation);
					} else
						activity.tabGroupPopup.check(R.id.comment_tab);
					activity.popupWindow.showAsDropDown(activity.titleView);
				}
			} else if (activity.scrollView.getScrollY() < headerHeight) {
				if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
					if (activity.likeTabButtonPopup.isChecked()) {
						activity.tabGroup.check(R.id.like_tab);
					} else {
						activity.tabGroup.check(R.id.comment_tab);
					}

					// Both saved scroll offsets are reset to 0 when the popup closes.
					activity.panelMinHeight = activity.panelHeight = 0;
					activity.popupWindow.dismiss();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
