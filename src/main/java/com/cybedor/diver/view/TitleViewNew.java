/*
 * A title bar inflated from view_title_new with a back area, a right button and an optional
 * two-tab RadioGroup with a tip label over each tab. Callers configure it through setters, most of
 * which make the piece they set visible; back clicks go either to a caller's listener or to
 * TitleNewBackListener or TitleNewBackNoAnimListener, both given this view. toggleKeyboard expects
 * the context to be an Activity.
 */
package com.cybedor.diver.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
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

public class TitleViewNew extends RelativeLayout {
	private View root;//根布局
	private View backView;
	private View rightView;
	
	Context context;

	private ImageView backIcon;
	private ImageView rightIcon;
	private TextView backText;
	private TextView rightText;
	private TextView leftTipText;
	private TextView rightTipText;
	private RadioGroup radioGroup;
	private RadioButton leftRadio;
	private RadioButton rightRadio;

	public TitleViewNew(Context context) {
		super(context);
		init(context);
	}

	public TitleViewNew(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public TitleViewNew(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		
		this.context = context;
		
		// Inflated with this as parent but not attached, so the layout's own params are built for
		// this RelativeLayout before addView adds it.
		root = LayoutInflater.from(this.context).inflate(R.layout.view_title_new, this, false);
		addView(root);
		backView = root.findViewById(R.id.back_btn);
		rightView = root.findViewById(R.id.right_btn);
		backIcon = (ImageView) root.findViewById(R.id.back_icon);
		rightIcon = (ImageView) root.findViewById(R.id.right_icon);
		backText = (TextView) root.findViewById(R.id.back_text);
		rightText = (TextView) root.findViewById(R.id.right_text);
		leftTipText = (TextView) root.findViewById(R.id.left_tips);
		rightTipText = (TextView) root.findViewById(R.id.right_tips);
		radioGroup = (RadioGroup) root.findViewById(R.id.tab_btn_group);
		leftRadio = (RadioButton) root.findViewById(R.id.tab_left);
		rightRadio = (RadioButton) root.findViewById(R.id.tab_right);
		// Default background; setBgColor replaces it.
		this.root.setBackgroundColor(this.context.getResources().getColor(R.color.toow_group_f2));
	}
	
	public void showBackIcon() {
		backIcon.setVisibility(View.VISIBLE);
		// Installs the built-in back handler; setBackBtn(View.OnClickListener) shows the same icon
		// with the caller's listener instead.
		backView.setOnClickListener(new TitleNewBackListener(this));
	}
	
	public void showBackButton() {
		showBackIcon();
	}

	public void setRadioTexts(int leftResId, int rightResId) {
		leftRadio.setText(this.context.getString(leftResId));
		rightRadio.setText(this.context.getString(rightResId));
	}

	public void setRightIcon(int resId, View.OnClickListener listener) {
		rightIcon.setVisibility(View.VISIBLE);
		rightIcon.setImageResource(resId);
		rightView.setOnClickListener(listener);
	}
	
	/**
	 * show or hide the keyboard
	 * 
	 * @param show
	 */
	public void toggleKeyboard(boolean show) {
		// Any exception is swallowed, such as a ClassCastException when the context is not an
		// Activity or a NullPointerException when hiding with no focused view, so the call then
		// does nothing.
		try {
			if (show)
				((InputMethodManager) this.context
						.getSystemService(Context.INPUT_METHOD_SERVICE))
						.showSoftInput(((Activity) this.context)
								.getCurrentFocus(),
								0);
			else
				((InputMethodManager) this.context
						.getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(((Activity) this.context)
								.getCurrentFocus().getApplicationWindowToken(),
								0);
		} catch (NullPointerException e) {
		} catch (Exception e) {
		}

	}
	
	public void setBackBtn(View.OnClickListener listener) {
		backIcon.setVisibility(View.VISIBLE);
		backView.setOnClickListener(listener);
	}

	public void setBackBtn(String backText) {
		this.backText.setVisibility(View.VISIBLE);
		this.backText.setText(backText);
		// The text variant always installs the no-animation back handler.
		backView.setOnClickListener(new TitleNewBackNoAnimListener(this));
	}

	public void setBgColor(int colorId) {
		// Passed straight to setBackgroundColor, so this takes a color value, not a resource id.
		this.root.setBackgroundColor(colorId);
	}

	public void setRadioGroup(RadioGroup.OnCheckedChangeListener listener) {
		radioGroup.setVisibility(View.VISIBLE);
		// Checked before the listener is set, so selecting the left tab here does not notify the
		// new listener.
		radioGroup.check(R.id.tab_left);
		radioGroup.setOnCheckedChangeListener(listener);
	}

	public void setRadioGroupCheck(String type) {
		// Any other value, null included, leaves the selection unchanged.
		if ("left".equals(type)) {
			radioGroup.check(R.id.tab_left);
		} else if ("right".equals(type)) {
			radioGroup.check(R.id.tab_right);
		}
	}

	public void setRadioGroupTipsLeft(String tip) {
		// Null or empty hides the tip with GONE so it takes no space.
		if (TextUtils.isEmpty(tip)) {
			leftTipText.setVisibility(View.GONE);
		} else {
			leftTipText.setVisibility(View.VISIBLE);
			leftTipText.setText(tip);
		}
	}

	public void setRadioGroupTipsRight(String tip) {
		if (TextUtils.isEmpty(tip)) {
			rightTipText.setVisibility(View.GONE);
		} else {
			rightTipText.setVisibility(View.VISIBLE);
			rightTipText.setText(tip);
		}
	}
	
	public void setRightBtnEnable(boolean enable) {
		// Enables or disables the whole right area, while setRightEnabled changes only the right
		// text view.
		rightView.setEnabled(enable);
	}

	public void setRightBtnText(String rightText) {
		// Shows the right area but does not change the text view's own visibility.
		this.rightView.setVisibility(View.VISIBLE);
		this.rightText.setText(rightText);
	}

	public void setRightBtnVisibility(int visibility) {
		this.rightView.setVisibility(visibility);
	}

	public void setRightEnabled(boolean enabled) {
		this.rightText.setEnabled(enabled);
	}

	public void setRightTextColor(int color) {
		this.rightText.setTextColor(color);
	}

	public void setTxtColor(int color) {
		this.backText.setTextColor(color);
		this.rightText.setTextColor(color);
	}
}
