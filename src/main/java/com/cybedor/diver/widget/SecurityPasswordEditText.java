/*
 * Six-box PIN entry built from an inflated layout. All six boxes share one transformation, one
 * text watcher, one focus listener and one key listener, and each helper receives this widget so
 * it can reach the boxes. The digits are read in the fixed order box1 to box6, both for building
 * the number and for finding the first empty or last filled box. inputNumber is a separate stored
 * value, set only through setInputnumber.
 */
package com.cybedor.diver.widget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cybedor.diver.R;

public class SecurityPasswordEditText extends LinearLayout {
	private PasswordKeyListener keyListener;
	private PasswordTransformation passwordTransformation;
	private PasswordFocusListener focusListener;
	/**
	 * Their order, 1 to 6, is the digit order used by getEditNumber, firstEmptyBox and
	 * lastFilledBox.
	 */
	EditText inputBox1, inputBox2, inputBox3, inputBox4, inputBox5, inputBox6;
	OnEditTextListener onEditTextListener;
	private RelativeLayout container;
	private TextWatcher textWatcher;
	/**
	 * This value is never recomputed from the boxes; it holds only what setInputnumber was given,
	 * and it is null until then.
	 */
	String inputNumber;
	boolean inputEnabled = true;

	public SecurityPasswordEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public SecurityPasswordEditText(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * 
	 * 初始化方法
	 * 
	 * @param context
	 */
	private void initView(Context context) {

		// Inflating with this widget as the root attaches the layout's children to it, so the
		// findViewById lookups below must come after this call.
		LayoutInflater.from(getContext()).inflate(R.layout.input_password_layout, this);

		inputBox1 = (EditText) findViewById(R.id.et1);
		inputBox2 = (EditText) findViewById(R.id.et2);
		inputBox3 = (EditText) findViewById(R.id.et3);
		inputBox4 = (EditText) findViewById(R.id.et4);
		inputBox5 = (EditText) findViewById(R.id.et5);
		inputBox6 = (EditText) findViewById(R.id.et6);
		container = (RelativeLayout) findViewById(R.id.container);
		container.setOnClickListener(new ContainerClickListener(this));

		// Each helper is a single instance shared by all six boxes; the box an event came from
		// reaches it through the listener call.
		passwordTransformation = new PasswordTransformation(this);
		keyListener = new PasswordKeyListener(this);
		focusListener = new PasswordFocusListener(this);

		// The watcher must be created before the addTextChangedListener calls below, because they
		// register whatever textWatcher holds at that moment.
		initTextWatcher(context);

		// 对输入框的外观进行设置
		inputBox1.setTransformationMethod(passwordTransformation);
		inputBox2.setTransformationMethod(passwordTransformation);
		inputBox3.setTransformationMethod(passwordTransformation);
		inputBox4.setTransformationMethod(passwordTransformation);
		inputBox5.setTransformationMethod(passwordTransformation);
		inputBox6.setTransformationMethod(passwordTransformation);

		// 对文本变化进行监听
		inputBox1.addTextChangedListener(textWatcher);
		inputBox2.addTextChangedListener(textWatcher);
		inputBox3.addTextChangedListener(textWatcher);
		inputBox4.addTextChangedListener(textWatcher);
		inputBox5.addTextChangedListener(textWatcher);
		inputBox6.addTextChangedListener(textWatcher);

		inputBox1.setOnFocusChangeListener(focusListener);
		inputBox2.setOnFocusChangeListener(focusListener);
		inputBox3.setOnFocusChangeListener(focusListener);
		inputBox4.setOnFocusChangeListener(focusListener);
		inputBox5.setOnFocusChangeListener(focusListener);
		inputBox6.setOnFocusChangeListener(focusListener);

		// 对键盘事件进行监听
		inputBox1.setOnKeyListener(keyListener);
		inputBox2.setOnKeyListener(keyListener);
		inputBox3.setOnKeyListener(keyListener);
		inputBox4.setOnKeyListener(keyListener);
		inputBox5.setOnKeyListener(keyListener);
		inputBox6.setOnKeyListener(keyListener);

		// 隐藏软键盘
		InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		im.hideSoftInputFromWindow(inputBox1.getWindowToken(), 0);
	}

	private void initTextWatcher(Context context) {
		textWatcher = new PasswordTextWatcher(this);
	}

	/**
	 * Concatenates the boxes in order, and empty boxes add nothing. For example, boxes holding 4,
	 * 7 and 2 with the other three empty give "472".
	 */
	public String getEditNumber() {
		String number = "";
		number = number + inputBox1.getText().toString();
		number = number + inputBox2.getText().toString();
		number = number + inputBox3.getText().toString();
		number = number + inputBox4.getText().toString();
		number = number + inputBox5.getText().toString();
		number = number + inputBox6.getText().toString();
		return number;
	}

	/** The first box without a digit, or null when all six are filled. */
	EditText firstEmptyBox() {
		// Scans from box1 forward. With box1 and box2 filled, it returns box3; if box2 is empty
		// but box3 is filled, it returns box2.
		for (EditText box : boxes()) {
			if (box.getText().length() == 0) {
				return box;
			}
		}
		return null;
	}

	/** The last box with a digit, or null when all are empty. */
	EditText lastFilledBox() {
		EditText[] all = boxes();
		// Scans backwards from box6. With boxes 1 to 3 filled, it returns box3; with a gap, as in
		// box4 filled and box2 empty, it still returns box4.
		for (int i = all.length - 1; i >= 0; i--) {
			if (all[i].getText().length() > 0) {
				return all[i];
			}
		}
		return null;
	}

	/**
	 * Builds a new array on each call, always in the order box1 to box6.
	 */
	private EditText[] boxes() {
		return new EditText[] { inputBox1, inputBox2, inputBox3, inputBox4, inputBox5, inputBox6 };
	}

	public String getInputnumber() {
		return inputNumber;
	}

	public OnEditTextListener getOnEditTextListener() {
		return onEditTextListener;
	}

	public void setInputnumber(String inputnumber) {
		inputNumber = inputnumber;
	}

	public void setOnEditTextListener(OnEditTextListener onEditTextListener) {
		this.onEditTextListener = onEditTextListener;
	}

}
