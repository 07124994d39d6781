/*
 * A self-contained variant of the stepper that extends RelativeLayout and inflates the shared
 * stepper layout itself in its constructor. It then finds the child views, attaches the click
 * listeners and text watcher, and writes the starting value. Its tip icon and text are always
 * hidden. The bounds, unit, value and change listener sit in package-visible fields next to the
 * listener classes that receive this view. setButtonBackgrounds swaps the button captions for
 * drawable backgrounds.
 */
package com.cybedor.diver.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;

public class AddAndSubViewForCanvas extends RelativeLayout {

	private Button  plusButton ,minusButton;

	private ImageView imageView;

	private TextView textView;

	EditText numberEdit;

	private int maxLength=9;
	
	int editMaxNum=50;
	
	int editMinNum=0;
	
	String unit="";
	
	int num=0;
	
	boolean enabled=true;
	
	OnItemValueChangedListener onNumChangeListener;
	
	private View contentView;
	
	private CanvasTextWatcher textWatcher;
	

	public AddAndSubViewForCanvas(Context context) {
		super(context);
		inflateView();
	}
	
	public AddAndSubViewForCanvas(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateView();
	}
	
	@SuppressLint("InflateParams") private void inflateView() {
		// The layout is inflated with the application context and no parent, then added as the
		// only child. The root's layout attributes are therefore not used, and the child gets
		// RelativeLayout's default params.
		contentView = LayoutInflater.from(TApplication.appContext).inflate(R.layout.layout_add_and_sub, null);
		addView(contentView);
		// Order matters: setEnable uses the buttons, so the views must be found first. The watcher
		// is attached before initEditText writes the first text, so that write already reaches the
		// watcher.
		findViews();
		initEnabled();
		initEditText();
	}
	
	private void findViews() {
		minusButton = (Button) contentView.findViewById(R.id.minusButton);
		plusButton = (Button) contentView.findViewById(R.id.plusButton);
		numberEdit = (EditText) contentView.findViewById(R.id.numberEditText);
		imageView = (ImageView) contentView.findViewById(R.id.imageViewTip);
		textView = (TextView) contentView.findViewById(R.id.textViewTip);
	}
	
	private void initEnabled() {
		setEnable(enabled);
	}
	
	private void initEditText() {
		numberEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		// With the defaults this writes "0" (num 0 followed by an empty unit).
		numberEdit.setText(num+unit);
		numberEdit.setMaxLines(9);
		numberEdit.setFocusable(false);  
		numberEdit.setFocusableInTouchMode(false);
		// The tip icon and text from the shared layout are hidden in this variant.
		imageView.setVisibility(GONE);
		textView.setVisibility(GONE);
	}
	
	/**
	 * The increase drawable is applied to the plus button and the decrease drawable to the minus
	 * button. Both captions are cleared so only the drawables show.
	 */
	public void setButtonBackgrounds(int increaseButtonBackground, int decreaseButtonBackground) {
		minusButton.setBackgroundResource(decreaseButtonBackground);
		plusButton.setBackgroundResource(increaseButtonBackground);
		minusButton.setText("");
		plusButton.setText("");
	}
	
	public int getEDIT_MAX_NUM() {
		return editMaxNum;
	}

	public int getEDIT_MIN_NUM() {
		return editMinNum;
	}

	public int getMAX_LENTH() {
		return maxLength;
	}

	public int getNum() {
		int numb=0;
		if (numberEdit.getText().toString()!=null) {
			// The unit is removed from the text before it is parsed, so only the digits remain.
			numb=Integer.parseInt(numberEdit.getText().toString().replace(unit, ""));	
		}
		return numb;
	}

	public String getUNIT() {
		return unit;
	}
	public void setEDIT_MAX_NUM(int eDIT_MAX_NUM) {
		editMaxNum = eDIT_MAX_NUM;
	}

	public void setEDIT_MIN_NUM(int eDIT_MIN_NUM) {
		editMinNum = eDIT_MIN_NUM;
	}
	
	public void setEnable(boolean value) {
		enabled=value;
		if (value) {
			// minusButton gets DecreaseClickListener and plusButton gets IncreaseClickListener.
			// Keep this pairing in mind when changing either side.
			minusButton.setOnClickListener(new DecreaseClickListener(this));
			plusButton.setOnClickListener(new IncreaseClickListener(this));
			// Removing the old watcher first keeps exactly one watcher attached, however often the
			// view is enabled.
			numberEdit.removeTextChangedListener(textWatcher);
			textWatcher = new CanvasTextWatcher(this);
			numberEdit.addTextChangedListener(textWatcher);
		} else {
			// Disabling clears only the click listeners. The text watcher stays attached, so
			// setNum still notifies it.
			minusButton.setOnClickListener(null);
			plusButton.setOnClickListener(null);
			numberEdit.setOnClickListener(null);
		}
	}

	public void setMAX_LENTH(int mAX_LENTH) {
		maxLength = mAX_LENTH;
	}

	public void setNum(int num) {
		this.num = num;
		// Writes the value followed by the unit, for example 5 and "m" become "5m". This is the
		// format getNum parses back.
		numberEdit.setText(num+unit);
	}

	public void setOnNumChangeListener(
			OnItemValueChangedListener onNumChangeListener) {
		this.onNumChangeListener = onNumChangeListener;
	}

	public void setUNIT(String uNIT) {
		unit = uNIT;
	}

	
}
