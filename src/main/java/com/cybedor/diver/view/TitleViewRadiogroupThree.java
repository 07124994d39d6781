/*
 * Three-tab version of the title bar. Its initView override runs inside the parent constructor: it
 * lets the parent build the two-tab bar, then shows the third tab and recomputes the margins and
 * indicator width for three tabs. setRadioGroupCheck adds a third id that slides the indicator two
 * tab widths.
 */
package com.cybedor.diver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.cybedor.diver.R;
import com.cybedor.diver.util.DensityUtil;

/**
 * @Title: TitleViewRadiogroupThree
 * @Description: 三个模块的titleview
 */
public class TitleViewRadiogroupThree extends TitleViewRadiogroup {

	/**
	 * Set during the super constructor through initView; an initializer here would run afterwards
	 * and reset it to null.
	 */
	private RadioButton thirdTab;
	/** The sliding tab indicator, tabContainer; assigned in initView, so no initializer. */
	public View indicatorView;


	public TitleViewRadiogroupThree(Context context) {
		super(context);
	}

	public TitleViewRadiogroupThree(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TitleViewRadiogroupThree(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setTabTexts(int firstTabResId, int secondTabResId, int thirdResId) {
		firstTab.setText(context.getString(firstTabResId));
		secondTab.setText(context.getString(secondTabResId));
		thirdTab.setText(context.getString(thirdResId));
	}

	@Override
	protected void initView(Context context) {
		super.initView(context);
		thirdTab = (RadioButton) rootView.findViewById(R.id.adventureBt);
		thirdTab.setVisibility(View.VISIBLE);
		indicatorView = tabContainer;
		RelativeLayout radiogroupContainer = (RelativeLayout) rootView.findViewById(R.id.radiogroup_container);
		RelativeLayout.LayoutParams layoutParam = (LayoutParams) radiogroupContainer.getLayoutParams();
		layoutParam.setMargins(DensityUtil.dp2px(context, 44), 0, DensityUtil.dp2px(context, 44), 0);
		// Replaces the parent's two-tab width: with a 1080 px screen and dp2px(context, 88) giving
		// 264, tabWidth is (1080 - 264) / 3 = 272.
		tabWidth = (DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 88)) / 3;
		LayoutParams params = (LayoutParams) tabContainer.getLayoutParams();
		params.width = tabWidth;
		tabContainer.setLayoutParams(params);
	}
	@Override
	public void setRadioGroupCheck(String id) {
		if ("1".equals(id)) {
			radioGroup.check(R.id.blogBt);
			tabContainer.clearAnimation();
			tabContainer.setVisibility(View.VISIBLE);
		} else if ("2".equals(id)) {
			radioGroup.check(R.id.tripBt);
			if (tabWidth > 0)
				slideTab(0, tabWidth);
		} else if ("3".equals(id)) {
			radioGroup.check(R.id.adventureBt);
			if (tabWidth > 0)
				slideTab(0, tabWidth * 2);
		}

	}

}
