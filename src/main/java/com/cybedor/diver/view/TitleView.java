package com.cybedor.diver.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;

/**
 * 自定义titleView: back button on the left, title in the middle, one text or icon button on the
 * right, and a row of added menu buttons left of it.
 */
public class TitleView extends RelativeLayout {

	/** Right or back button listener without the clicked view. */
	public interface OnButtonClickListener {
		void onClick();
	}

	private View rootView;
	private View leftButton;
	private ImageView leftIcon;
	private TextView leftText;
	private TextView titleText;
	private View rightButton;
	private ImageView img_Right;
	private TextView rightText;
	private ImageView rightSecondIcon;
	private LinearLayout menuContainer;
	private ProgressBar progressBar;
	Context context;

	public TitleView(Context context) {
		super(context);
		initLayout(context);
	}

	public TitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(context);
	}

	public TitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayout(context);
	}

	private void initLayout(Context context) {
		this.context = context;
		rootView = LayoutInflater.from(this.context).inflate(R.layout.view_title, this, false);
		addView(rootView);
		leftButton = rootView.findViewById(R.id.view_left);
		leftIcon = (ImageView) rootView.findViewById(R.id.img_left);
		leftText = (TextView) rootView.findViewById(R.id.txt_left);
		titleText = (TextView) rootView.findViewById(R.id.txt_title2);
		rightButton = rootView.findViewById(R.id.view_right);
		img_Right = (ImageView) rootView.findViewById(R.id.img_right);
		rightText = (TextView) rootView.findViewById(R.id.txt_right);
		rightSecondIcon = (ImageView) rootView.findViewById(R.id.img_right_second);
		menuContainer = (LinearLayout) rootView.findViewById(R.id.view_title_menu);
		progressBar = (ProgressBar) rootView.findViewById(R.id.title_progress);
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}

	public void setTitle(int resId) {
		titleText.setText(context.getString(resId));
	}

	/** Clicks on the title text. */
	public void setOnTitleListener(View.OnClickListener listener) {
		titleText.setOnClickListener(listener);
	}

	/** Shows the back icon; a click hides the keyboard and finishes the activity. */
	public void showBackButton() {
		leftButton.setVisibility(View.VISIBLE);
		leftIcon.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new TitleBackListener(this));
	}

	public void initBackButton() {
		showBackButton();
	}

	public void setDefaultBackBtn() {
		showBackButton();
	}

	public void setDefaultBackButton() {
		showBackButton();
	}

	public void showBackBtn() {
		showBackButton();
	}

	public void showBack() {
		showBackButton();
	}

	public void showDefaultBack() {
		showBackButton();
	}

	public void showBackIcon() {
		showBackButton();
	}

	public void bindBackButton() {
		showBackButton();
	}

	public void setupTitleBar() {
		showBackButton();
	}

	public void initTitle() {
		showBackButton();
	}

	public void initView() {
		showBackButton();
	}

	/** Back icon that finishes without the slide-out animation. */
	public void setDefaultBack() {
		leftButton.setVisibility(View.VISIBLE);
		leftIcon.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new TitleBackNoAnimListener(this));
	}

	public void hideBackBtn() {
		leftButton.setVisibility(View.GONE);
	}

	public void setBackEnabled(boolean enabled) {
		leftButton.setEnabled(enabled);
	}

	public void setBackBtn(View.OnClickListener listener) {
		leftButton.setVisibility(View.VISIBLE);
		leftIcon.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(listener);
	}

	public void setBackBtn(OnButtonClickListener listener) {
		setBackBtn(new ButtonClickAdapter(listener));
	}

	/** Text instead of the back icon. */
	public void setLeftBtn(String text, View.OnClickListener listener) {
		leftButton.setVisibility(View.VISIBLE);
		leftIcon.setVisibility(View.GONE);
		leftText.setVisibility(View.VISIBLE);
		leftText.setText(text);
		leftButton.setOnClickListener(listener);
	}

	public void setLeftButton(int resId, View.OnClickListener listener) {
		leftIcon.setImageResource(resId);
		setBackBtn(listener);
	}

	/** Text in the right button; hides its icon. */
	public void setRightBtn(String text, View.OnClickListener listener) {
		rightButton.setVisibility(View.VISIBLE);
		img_Right.setVisibility(View.GONE);
		rightText.setVisibility(View.VISIBLE);
		rightText.setText(text);
		rightButton.setOnClickListener(listener);
	}

	public void setRightBtn(String text, OnButtonClickListener listener) {
		setRightBtn(text, new ButtonClickAdapter(listener));
	}

	/** Icon in the right button; hides its text. */
	public void setRightBtn(int resId, View.OnClickListener listener) {
		rightButton.setVisibility(View.VISIBLE);
		rightText.setVisibility(View.GONE);
		img_Right.setVisibility(View.VISIBLE);
		img_Right.setImageResource(resId);
		rightButton.setOnClickListener(listener);
	}

	/** padding: pixels on each side of the icon. */
	public void setRightBtn(int resId, View.OnClickListener listener, int padding) {
		setRightBtn(resId, listener);
		img_Right.setPadding(padding, 0, padding, 0);
	}

	public void setRightButton(String text, View.OnClickListener listener) {
		setRightBtn(text, listener);
	}

	public void setRightButton(int resId, View.OnClickListener listener) {
		setRightBtn(resId, listener);
	}

	public void setRightText(String text, View.OnClickListener listener) {
		setRightBtn(text, listener);
	}

	public void setRightTextBtn(String text, View.OnClickListener listener) {
		setRightBtn(text, listener);
	}

	public void setRightTextButton(String text, View.OnClickListener listener) {
		setRightBtn(text, listener);
	}

	public void setRightImage(int resId, View.OnClickListener listener) {
		setRightBtn(resId, listener);
	}

	public void setRightImageBtn(int resId, View.OnClickListener listener) {
		setRightBtn(resId, listener);
	}

	public void setRightImgBtn(int resId, View.OnClickListener listener) {
		setRightBtn(resId, listener);
	}

	public void setRightImageButton(int resId, View.OnClickListener listener) {
		setRightBtn(resId, listener);
	}

	/** An icon of its own left of the right button, so a text button there stays. */
	public void setRightIcon(int resId, View.OnClickListener listener) {
		setRightSecondButton(resId, listener);
	}

	public void setMoreButton(int resId, View.OnClickListener listener) {
		setRightBtn(resId, listener);
	}

	public void setMenuButton(int resId, View.OnClickListener listener) {
		setRightBtn(resId, listener);
	}

	/** Icon with a long-click action in the right button. */
	public void setRightLongClick(int resId, View.OnLongClickListener listener) {
		rightButton.setVisibility(View.VISIBLE);
		img_Right.setVisibility(View.VISIBLE);
		img_Right.setImageResource(resId);
		rightButton.setOnLongClickListener(listener);
	}

	/** A second icon left of the right button. */
	public void setRightSecondButton(int resId, View.OnClickListener listener) {
		rightSecondIcon.setVisibility(View.VISIBLE);
		rightSecondIcon.setImageResource(resId);
		rightSecondIcon.setOnClickListener(listener);
	}

	/** Arrow (or other icon) right of the title, e.g. for a drop-down menu. */
	public void setOnTitleRightImage(int resId) {
		titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
	}

	public ImageView getImg_Right() {
		return img_Right;
	}

	public void setRightBtnText(String text) {
		rightButton.setVisibility(View.VISIBLE);
		rightText.setText(text);
	}

	public void setRightTextColor(int color) {
		rightText.setTextColor(color);
	}

	public void setRightBtnVisibility(int visibility) {
		rightButton.setVisibility(visibility);
	}

	public void setRightBtnVisible(boolean visible) {
		rightButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/** Enables the right button and its text together. */
	public void setRightBtnEnabled(boolean enabled) {
		rightButton.setEnabled(enabled);
		rightText.setEnabled(enabled);
		img_Right.setEnabled(enabled);
	}

	public void setRightBtnEnable(boolean enabled) {
		setRightBtnEnabled(enabled);
	}

	public void setRightButtonEnabled(boolean enabled) {
		setRightBtnEnabled(enabled);
	}

	public void setRightEnabled(boolean enabled) {
		setRightBtnEnabled(enabled);
	}

	public void setRightBtnState(boolean enabled) {
		setRightBtnEnabled(enabled);
	}

	/** Adds an icon button to the menu row; margin is in pixels right of it. */
	public void addMenuButton(int resId, View.OnClickListener listener, int margin) {
		ImageView icon = new ImageView(context);
		icon.setImageResource(resId);
		addMenuView(icon, listener, margin);
	}

	public void addMenuButton(int resId, View.OnClickListener listener) {
		addMenuButton(resId, listener, 0);
	}

	public void addMenuButton(String text, View.OnClickListener listener) {
		addTextButton(text, listener);
	}

	public void addTextButton(String text, View.OnClickListener listener) {
		TextView button = new TextView(context);
		button.setText(text);
		button.setTextColor(rightText.getCurrentTextColor());
		addMenuView(button, listener, 0);
	}

	public void addIconButton(int resId, View.OnClickListener listener, int margin) {
		addMenuButton(resId, listener, margin);
	}

	public void addIconButton(int resId, View.OnClickListener listener) {
		addMenuButton(resId, listener, 0);
	}

	public void addRightButton(int resId, View.OnClickListener listener, int margin) {
		addMenuButton(resId, listener, margin);
	}

	private void addMenuView(View view, View.OnClickListener listener, int margin) {
		view.setOnClickListener(listener);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.rightMargin = margin;
		menuContainer.setVisibility(View.VISIBLE);
		menuContainer.addView(view, params);
	}

	public void showProgress(boolean show) {
		progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void setProgressVisible(boolean visible) {
		showProgress(visible);
	}

	public void setLoading(boolean loading) {
		showProgress(loading);
	}

	public void setRefreshing(boolean refreshing) {
		showProgress(refreshing);
	}

	/** Shows or hides the whole bar. */
	public void showTitle(boolean show) {
		setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/** Shows or hides the row of added menu buttons. */
	public void setMenuVisible(boolean visible) {
		menuContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/** 0 makes the background and title transparent, 1 opaque; the buttons stay. */
	public void setViewAlpha(float alpha) {
		if (alpha < 0f) {
			alpha = 0f;
		} else if (alpha > 1f) {
			alpha = 1f;
		}
		Drawable background = rootView.getBackground();
		if (background != null) {
			background.mutate().setAlpha((int) (alpha * 255));
		}
		titleText.setAlpha(alpha);
	}

	public void setBgColor(int color) {
		rootView.setBackgroundColor(color);
	}

	/** Colour of the title and the button texts. */
	public void setTxtColor(int color) {
		titleText.setTextColor(color);
		leftText.setTextColor(color);
		rightText.setTextColor(color);
	}

	public void setSoftInputVisible(boolean visible) {
		toggleKeyboard(visible);
	}

	public void showSoftInput(boolean show) {
		toggleKeyboard(show);
	}

	/** Collapsing (as on scroll or leaving) hides the keyboard. */
	public void setExpanded(boolean expanded) {
		toggleKeyboard(expanded);
	}

	public void setActive(boolean active) {
		toggleKeyboard(active);
	}

	/** Leaving edit mode hides the keyboard, entering it shows it. */
	public void setEditMode(boolean editMode) {
		toggleKeyboard(editMode);
	}

	/** 打开关闭软键盘 */
	public void toggleKeyboard(boolean open) {
		// A null focus or a context that is not an Activity is swallowed: nothing happens.
		try {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (open) {
				imm.showSoftInput(((Activity) context).getCurrentFocus(), 0);
			} else {
				imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getApplicationWindowToken(), 0);
			}
		} catch (NullPointerException e) {
			// currentFocus is null
		} catch (Exception e) {
		}
	}

	/** Hands a click on to an OnButtonClickListener. */
	private static class ButtonClickAdapter implements View.OnClickListener {
		private final OnButtonClickListener listener;

		ButtonClickAdapter(OnButtonClickListener listener) {
			this.listener = listener;
		}

		@Override
		public void onClick(View v) {
			listener.onClick();
		}
	}
}
