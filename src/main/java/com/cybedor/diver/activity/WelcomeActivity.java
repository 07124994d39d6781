/*
 * Shows a vertical sequence of full-screen welcome images inside a CustomScrollView and snaps
 * scrolling to whole pages. initListeners picks four images by locale, and buildPages adds one
 * page per image to the container. Only the last page gets an accept button, which uses
 * ExitDialogClickListener. initData attaches a scroll listener and a touch listener built with
 * this activity. snapToPage reads isFlinging to choose its rule and clears isSnapping.
 */
package com.cybedor.diver.activity;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.util.LocaleUtil;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.view.CustomScrollView;

public class WelcomeActivity extends BaseActivity {

	private CustomScrollView scrollView;

	private LinearLayout container;

	/**
	 * When set, snapToPage uses the looser snap rule.
	 */
	boolean isFlinging = false;

	boolean isSnapping = false;

	private int[] imageResIds;

	final void snapToPage() {
		int pageHeight = ScreenUtils.getScreenHeight(this);
		int scrollTop = scrollView.getScrollY();
		if (isFlinging) {
			// While flinging, moving at least one fifth into the next page is enough to advance.
			// With pageHeight 1000 and scrollY 2300, the offset 300 is not below 200, so it
			// scrolls to ceil(2.3) x 1000 = 3000.
			if (scrollTop % pageHeight < pageHeight / 5) {
				scrollView
						.smoothScrollTo(
								0,
								pageHeight
										* (int) Math
												.floor((float) scrollTop
														/ (float) pageHeight));
			} else {
				scrollView
						.smoothScrollTo(
								0,
								pageHeight
										* (int) Math
												.ceil((float) scrollTop
														/ (float) pageHeight));
			}
		} else {
			// Without a fling, the page must be more than four fifths scrolled, so the same
			// scrollY 2300 goes back to floor(2.3) x 1000 = 2000.
			if (scrollTop % pageHeight > pageHeight * 4 / 5) {
				scrollView
						.smoothScrollTo(
								0,
								pageHeight
										* (int) Math
												.ceil((float) scrollTop
														/ (float) pageHeight));
			} else {
				scrollView
						.smoothScrollTo(
								0,
								pageHeight
										* (int) Math
												.floor((float) scrollTop
														/ (float) pageHeight));
			}
		}
		// Cleared right after the smooth scroll is started, not when it ends.
		isSnapping = false;
	}

	private void buildPages() {
		ImageView imageView;
		ImageButton acceptButton;

		RelativeLayout.LayoutParams relParams;

		// All plain image pages share this one LayoutParams object.
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ScreenUtils.getScreenWidth(this),
				ScreenUtils.getScreenHeight(this) - 3);
		for (int i = 0; i < imageResIds.length; i++) {
			// Only the last image becomes a RelativeLayout page with the accept button; an empty
			// array adds no pages.
			if (i == imageResIds.length - 1) {
				RelativeLayout pageLayout = new RelativeLayout(this);
				pageLayout.setLayoutParams(layoutParams);

				imageView = new ImageView(this);
				relParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);

				imageView.setImageResource(imageResIds[i]);
				pageLayout.addView(imageView);
				imageView.setLayoutParams(relParams);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

				acceptButton = new ImageButton(this);
				relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
				relParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				relParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				// The button sits horizontally centred, 60 dp above the bottom of the last page.
				relParams.bottomMargin = ScreenUtils.dpToPx(this, 60);

				if (LocaleUtil.isChinese()) {
					acceptButton.setImageResource(R.drawable.gg_accept_btn);
				} else {
					acceptButton.setImageResource(R.drawable.gg_accept_btn_e);
				}
				// A null background leaves only the button image visible.
				acceptButton.setBackgroundDrawable(null);

				pageLayout.addView(acceptButton);
				acceptButton.setLayoutParams(relParams);
				acceptButton.setOnClickListener(new ExitDialogClickListener(this));

				container.addView(pageLayout);
			} else {
				imageView = new ImageView(this);
				imageView.setLayoutParams(layoutParams);
				imageView.setImageResource(imageResIds[i]);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				container.addView(imageView);
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return  R.layout.activity_welcome;
	}

	@Override
	protected void initViews() {
		container = (LinearLayout) findViewById(R.id.llContainer);
		scrollView = (CustomScrollView) findViewById(R.id.scrollView);
	}

	@Override
	protected void initListeners() {
		if (LocaleUtil.isChinese()) {
		    imageResIds = new int[] {
		    	R.drawable.gg_welcome_01_c,
		    	R.drawable.gg_welcome_02_c,
		    	R.drawable.gg_welcome_03_c,
		    	R.drawable.gg_welcome_04_c,
		    };
		} else {
			imageResIds = new int[] {
				R.drawable.gg_welcome_01_e,
				R.drawable.gg_welcome_02_e,
				R.drawable.gg_welcome_03_e,
				R.drawable.gg_welcome_04_e,
			};
		}
		// buildPages needs imageResIds, set just above, and container from initViews.
		buildPages();
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void initData() {
		scrollView.setOnScrollChangeListener(new ScrollDirectionListener(this));
		scrollView.setOnTouchListener(new WelcomeTouchListener(this));
	}

}
