/*
 * Title bar that inflates its layout into itself and finds the back and right buttons, the title
 * and right texts and a four-tab radio group. It also sizes the tab indicator container to a
 * quarter of the usable width. Each constructor runs initView, so every field is set before any
 * setter is called. Setters then show the parts a screen needs, attach its listeners and set texts
 * or colours. The back and right buttons are the click targets, while the icons and texts inside
 * them only change visibility or content.
 */
package com.cybedor.diver.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.util.DensityUtil;

/**
 * 
 * 自定义titleView
 *
 */
public class TitleViewCommunity extends RelativeLayout {
	private TextView titleText;
	private TextView rightText;
	public RelativeLayout tabContainer;
	private View rootView;
	private RadioGroup radioGroup;
	public RadioButton firstTab;
	private RadioButton secondTab;
	private RadioButton thirdTab;
	private RadioButton fourthTab;
	private View backButton;
	private View rightButton;
	private ImageView backIcon;
	private ImageView rightIcon;
	private int tabWidth;
	Context context;
	/** 渲染布局 */
	private void initView(Context context) {
		this.context = context;
		// Inflated with this as the parent for layout params but not attached, then added by hand
		// on the next line.
		rootView = LayoutInflater.from(this.context).inflate(R.layout.title_view_community, this, false);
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
		thirdTab = (RadioButton) rootView.findViewById(R.id.adventureBt);
		fourthTab = (RadioButton) rootView.findViewById(R.id.discoveryBt);
		rootView.setBackgroundColor(context.getResources().getColor(R.color.red));
		// 往右滑动
		tabContainer = (RelativeLayout) rootView.findViewById(R.id.tab_container);
		// A quarter of the width left after 40 dp, minus 3 px: if the screen is 1080 px and dp2px
		// gives 120, tabWidth is (1080 - 120) / 4 - 3 = 237.
		tabWidth = (DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 40)) / 4 - 3;
		LayoutParams params = (LayoutParams) tabContainer.getLayoutParams();
		params.width = tabWidth;
		tabContainer.setLayoutParams(params);
	}
	
	public TitleViewCommunity(Context context) {
		super(context);
		initView(context);
	}

	public TitleViewCommunity(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public TitleViewCommunity(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public void setTabTexts(int firstTabResId, int secondTabResId, int thirdResId, int fourthResId) {
		firstTab.setText(context.getString(firstTabResId));
		secondTab.setText(context.getString(secondTabResId));
		thirdTab.setText(context.getString(thirdResId));
		fourthTab.setText(context.getString(fourthResId));

	}

	public void setRightIcon(int resId, android.view.View.OnClickListener listener) {
		rightIcon.setVisibility(View.VISIBLE);
		rightIcon.setImageResource(resId);
		rightButton.setOnClickListener(listener);
	}

	/** 打开关闭软键盘 */
	public void toggleKeyboard(boolean open) {
		try {
			if (open) {
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Only an Activity context is cast here; any other context throws on the cast, and
				// the general catch ends the call quietly.
				imm.showSoftInput(((Activity) context).getCurrentFocus(), 0);
			} else {
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				// With no focused view, getCurrentFocus returns null and the call throws; the
				// first catch absorbs this, so nothing is hidden.
				imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getApplicationWindowToken(), 0);
			}
		} catch (NullPointerException e) {
			// currentFocus is null
		} catch (Exception e) {
		}
	}

	public void setBackBtn(android.view.View.OnClickListener listener) {
		backIcon.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(listener);
	}

	public void setBackBtn(final String text) {
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(text);
		// Shows the text in the title view and attaches a back listener built on this bar; the
		// back icon's visibility is left as it is.
		backButton.setOnClickListener(new BackTextClickListenerCommunity(this));
	}

	public void setBgColor(int color) {
		rootView.setBackgroundColor(color);
	}

	public void setRadioGroup(android.widget.RadioGroup.OnCheckedChangeListener listener) {
		radioGroup.setVisibility(View.VISIBLE);
		// The first tab is checked before the listener is set, so this initial check is not
		// reported to it.
		radioGroup.check(R.id.blogBt);
		radioGroup.setOnCheckedChangeListener(listener);
	}

	public void setRadioGroupCheck(String id) {
		// Ids 1 to 4 pick the four tabs in order; anything else, null included, leaves the
		// selection unchanged. A check made while a listener is set is reported to it.
		if ("1".equals(id)) {
			radioGroup.check(R.id.blogBt);
		} else if ("2".equals(id)) {
			radioGroup.check(R.id.tripBt);
		} else if ("3".equals(id)) {
			radioGroup.check(R.id.adventureBt);
		} else if ("4".equals(id)) {
			radioGroup.check(R.id.discoveryBt);
		}
	}

	public void setRightBtnEnable(boolean enable) {
		rightButton.setEnabled(enable);
	}

	public void setRightBtnText(String text) {
		// Makes the right button visible and sets its text, but leaves the right text view's own
		// visibility alone.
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
