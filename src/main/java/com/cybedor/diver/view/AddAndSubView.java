/*
 * A numeric stepper built on BaseCustomLayout: plus and minus buttons around a number field that
 * shows the value followed by a unit string, with an optional tip icon and text beneath. The hook
 * methods find the child views, configure the field and attach listeners according to the stored
 * enabled flag. The click listeners and text watcher created in setEnable each receive this view.
 * The limits, unit, value and change listener sit in package-visible fields next to those listener
 * classes.
 */
package com.cybedor.diver.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;

public class AddAndSubView extends BaseCustomLayout {

	public Button  plusButton ,minusButton;

	private ImageView imageView;

	private TextView textView;

	public EditText numberEdit;

	/**
	 * Returned by getMAX_LENTH and changed by setMAX_LENTH; nothing in this class applies it to
	 * the field.
	 */
	private int maxLength=9;
	
	/**
	 * Upper and lower bounds kept for the listeners that receive this view; this class only stores
	 * and returns them.
	 */
	int editMaxNum=50;
	
	int editMinNum=0;
	
	/**
	 * Appended after the number wherever the field text is written, and stripped again in getNum.
	 */
	String unit="";
	
	int num=0;
	
	boolean enabled=true;
	
	OnItemValueChangedListener onNumChangeListener;

	private AddAndSubTextWatcher textWatcher;

	public AddAndSubView(Context context) {
		super(context);
	}
	
	public AddAndSubView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void initViews() {
		plusButton = (Button) contentView.findViewById(R.id.plusButton);
		minusButton = (Button) contentView.findViewById(R.id.minusButton);
		numberEdit = (EditText) contentView.findViewById(R.id.numberEditText);
		imageView = (ImageView) contentView.findViewById(R.id.imageViewTip);
		textView = (TextView) contentView.findViewById(R.id.textViewTip);
		
	}
	
	/**
	* 功能： 设置提示信息
	* @param visibility
	* @param stringId
	* @return void
	*/
	public void setTipVisibility(int visibility,int stringId) {
		imageView.setVisibility(visibility);
		textView.setVisibility(visibility);
		if (visibility != GONE) {
			textView.setText(TApplication.appContext.getString(stringId));
		}
	}

	@Override
	protected void bindData() {
		// Reapplies the stored flag, so the buttons and watcher are attached or left off according
		// to it.
		setEnable(enabled);
	}

	@Override
	protected int getContentViewId() {
		return R.layout.layout_add_and_sub;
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
			// The unit is stripped and the rest is parsed, so "12kg" with unit "kg" gives 12. If
			// what remains is empty or not a whole number, parseInt throws NumberFormatException.
			numb=Integer.parseInt(numberEdit.getText().toString().replace(unit, ""));	
		}
		return numb;
	}

	public String getUNIT() {
		return unit;
	}

	@Override
	protected void setListeners() {
		// The field is made unfocusable in both modes, so the keyboard cannot edit it. The value
		// changes only through setNum or the listeners.
		numberEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		numberEdit.setText(num+unit);
		numberEdit.setMaxLines(9);
		numberEdit.setFocusable(false);  
		numberEdit.setFocusableInTouchMode(false);
		numberEdit.setGravity(Gravity.CENTER);
	}

	public void setEDIT_MAX_NUM(int eDIT_MAX_NUM) {
		editMaxNum = eDIT_MAX_NUM;
	}

	public void setEDIT_MIN_NUM(int eDIT_MIN_NUM) {
		editMinNum = eDIT_MIN_NUM;
	}

	
	/**
	 * Enabling creates new click listeners and replaces the text watcher on each call. Disabling clears
	 * only the click listeners.
	 */
	public void setEnable(boolean value) {
		enabled=value;
		if (!value) {
			plusButton.setOnClickListener(null);
			minusButton.setOnClickListener(null);
			numberEdit.setOnClickListener(null);
		}else {
			plusButton.setOnClickListener(new AddClickListener(this)); 
			minusButton.setOnClickListener(new SubtractClickListener(this));
			// The previous watcher is removed before a new one is added, so repeated enabling does
			// not stack watchers. Without this, one text change would notify several times.
			numberEdit.removeTextChangedListener(textWatcher);
			textWatcher = new AddAndSubTextWatcher(this);
			numberEdit.addTextChangedListener(textWatcher);
		}
	}
	public void setImageViewDrawable(int imageViewDrawable) {
		imageView.setImageResource(imageViewDrawable);
	}

	

	public void setMAX_LENTH(int mAX_LENTH) {
		maxLength = mAX_LENTH;
	}

	public void setNum(int num) {
		this.num = num;
		// Writing the text fires the attached watcher. The watcher stays attached while the view
		// is disabled, so this call still reaches it.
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
