/*
 * Title bar with back and right buttons, title and right texts, a two-tab radio group and a tab
 * indicator container as wide as one tab. initView is protected and called from every constructor,
 * so a subclass that overrides it runs its own setup inside the super constructor.
 * TitleViewRadiogroupThree uses this to add a third tab and resize the indicator.
 * setRadioGroupCheck moves the indicator with slideTab, a translate animation, rather than by
 * changing its layout position.
 */
package com.cybedor.diver.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.util.DensityUtil;

/**
 * 自定义titleView
 * 
 */
public class TitleViewRadiogroup extends RelativeLayout {
	protected TextView titleText;
	protected TextView rightText;
	public RelativeLayout tabContainer;
	protected View rootView;
	protected RadioGroup radioGroup;
	public RadioButton firstTab;
	protected RadioButton secondTab;
	protected View backButton;
	protected View rightButton;
	protected ImageView backIcon;
	protected ImageView rightIcon;
	/**
	 * Width of one tab and of the indicator, in pixels; the slideTab offsets are multiples of it.
	 */
	protected int tabWidth;
	protected Context context;

	public TitleViewRadiogroup(Context context) {
		super(context);
		initView(context);
	}

	public TitleViewRadiogroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public TitleViewRadiogroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public void showBackButton() {
		backIcon.setVisibility(View.VISIBLE);
		// Attaches a back listener built on this bar; initBackButton and bindBackButton do exactly
		// the same through this method.
		backButton.setOnClickListener(new BackClickListener(this));
	}

	public void initBackButton() {
		showBackButton();
	}

	public void bindBackButton() {
		showBackButton();
	}

	public void setTabTexts(int firstTabResId, int secondTabResId) {
		firstTab.setText(context.getString(firstTabResId));
		secondTab.setText(context.getString(secondTabResId));
	}

	public void setRightIcon(int resId, android.view.View.OnClickListener listener) {
		rightIcon.setVisibility(View.VISIBLE);
		rightIcon.setImageResource(resId);
		rightButton.setOnClickListener(listener);
	}

	protected void initView(Context context) {
		this.context = context;
		rootView = LayoutInflater.from(this.context).inflate(R.layout.title_view_radiogroup, this, false);
		addView(rootView);
		backButton = (View) rootView.findViewById(R.id.back_btn);
		rightButton = (View) rootView.findViewById(R.id.right_btn);
		backIcon = (ImageView) rootView.findViewById(R.id.back);
		rightIcon = (ImageView) rootView.findViewById(R.id.right_icon);
		titleText = (TextView) rootView.findViewById(R.id.title);
		rightText = (TextView) rootView.findViewById(R.id.editTv);
		radioGroup = (RadioGroup) rootView.findViewById(R.id.topRadioGroup);
		firstTab = (RadioButton) rootView.findViewById(R.id.blogBt);
		secondTab = (RadioButton) rootView.findViewById(R.id.tripBt);
		rootView.setBackgroundColor(context.getResources().getColor(R.color.red));
		// 往右滑动
		tabContainer = (RelativeLayout) rootView.findViewById(R.id.tab_container);
		RelativeLayout radiogroupContainer = (RelativeLayout) rootView.findViewById(R.id.radiogroup_container);
		RelativeLayout.LayoutParams layoutParam = (LayoutParams) radiogroupContainer.getLayoutParams();
		// The margins are changed on the params object in place; 75 dp on each side matches the
		// 150 dp taken off the width below.
		layoutParam.setMargins(DensityUtil.dp2px(context, 75), 0, DensityUtil.dp2px(context, 75), 0);
		// Half of what the margins leave: with a 1080 px screen and dp2px(context, 150) giving
		// 450, tabWidth is (1080 - 450) / 2 = 315.
		tabWidth = (DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 150)) / 2;
		LayoutParams params = (LayoutParams) tabContainer.getLayoutParams();
		params.width = tabWidth;
		tabContainer.setLayoutParams(params);

	}

	public void setRightText(String text, android.view.View.OnClickListener listener) {
		rightText.setVisibility(View.VISIBLE);
		rightText.setText(text);
		rightButton.setOnClickListener(listener);
	}

	/** 打开关闭软键盘 */
	public void toggleKeyboard(boolean open) {
		try {
			if (open) {
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(((Activity) context).getCurrentFocus(), 0);
			} else {
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				// A null focus or a non-Activity context throws here, and both catches end the
				// call with no effect.
				imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getApplicationWindowToken(), 0);

			}
		} catch (NullPointerException e) {
			// currentFocus is null
		} catch (Exception e) {
		}
	}

	protected void slideTab(int startXOffset, int toXOffset) {
		// Moves only the drawing of the container, from startXOffset to toXOffset pixels on x; its
		// layout position stays at the first tab.
		TranslateAnimation animation = new TranslateAnimation(startXOffset, toXOffset, 0, 0);
		animation.setDuration(200);// 设置动画持续时间
		// Fill-after keeps the container drawn at the end offset once the 200 ms animation ends,
		// instead of jumping back.
		animation.setFillAfter(true);
		tabContainer.startAnimation(animation);
		tabContainer.setVisibility(View.VISIBLE);
	}

	public void setBackBtn(android.view.View.OnClickListener listener) {
		backIcon.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(listener);

	}

	public void setBackBtn(final String text) {
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(text);
		backButton.setOnClickListener(new BackTextClickListenerRadio(this));
	}

	public void setBgColor(int color) {
		rootView.setBackgroundColor(color);
	}

	public void setRadioGroup(android.widget.RadioGroup.OnCheckedChangeListener listener) {
		radioGroup.setVisibility(View.VISIBLE);
		// Checked before the listener is attached, so the first tab's initial check is not
		// reported.
		radioGroup.check(R.id.blogBt);
		radioGroup.setOnCheckedChangeListener(listener);
	}

	public void setRadioGroupCheck(String id) {
		if ("1".equals(id)) {
			radioGroup.check(R.id.blogBt);
			// Clearing the animation drops the fill-after offset, so the indicator is drawn at its
			// laid-out place over the first tab.
			tabContainer.clearAnimation();
			tabContainer.setVisibility(View.VISIBLE);
		} else if ("2".equals(id)) {
			radioGroup.check(R.id.tripBt);
			// The slide always starts from offset 0, the first tab; when the width is zero the
			// slide is skipped and the indicator stays where it was drawn.
			if (tabWidth > 0)
				slideTab(0, tabWidth);
		}

	}

	public void setRightBtnEnable(boolean enable) {
		rightButton.setEnabled(enable);
	}

	/**
	 * Shows the right button with this text but does not make the right text view visible, unlike
	 * setRightText.
	 */
	public void setRightBtnText(String text) {
		rightButton.setVisibility(View.VISIBLE);
		rightText.setText(text);
	}

	public void setRightBtnVisibility(int visibility) {
		rightButton.setVisibility(visibility);
	}

	public void setRightEnabled(boolean enabled) {
		rightText.setEnabled(enabled);
	}

	public void setRightTextColor(int color) {
		rightText.setTextColor(color);
	}

	public void setTxtColor(int color) {
		titleText.setTextColor(color);
		rightText.setTextColor(color);
	}
}
