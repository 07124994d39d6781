/*
 * Wraps one inflated layout in a title-less Dialog and keeps references to its title, message,
 * custom area, list and buttons, each made visible by the setter that fills it. Button and row
 * taps go through bindButton and showList to a DialogListener, which receives the dialog, a which
 * value and optional data. The many setters with the same arguments only forward to setMessage,
 * setCustomView, initWindow or the button binders.
 */
package com.cybedor.diver.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;

/**
 * 自定义对话框: title, message, a list of rows or a custom view, and up to two buttons (or one
 * single button). Each part shows only once it is set. Buttons and rows call a DialogListener;
 * the dialog is not dismissed for them.
 */
public class ConfirmDialog extends Dialog {

	protected Context context;
	private View rootView;
	private TextView titleText;
	private TextView messageText;
	private FrameLayout customContainer;
	private ListView listView;
	private View buttonsView;
	private Button positiveButton;
	private Button singleButton;
	private Button negativeButton;

	public ConfirmDialog(Context context) {
		super(context);
		this.context = context;
		// The feature must be requested before any content is set, or Dialog throws, so this comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		rootView = LayoutInflater.from(context).inflate(R.layout.view_custom_dialog, null);
		// super is called because this class overrides setContentView to place views inside the
		// custom area instead.
		super.setContentView(rootView);
		titleText = (TextView) rootView.findViewById(R.id.custom_dialog_txt_title);
		messageText = (TextView) rootView.findViewById(R.id.custom_dialog_txt_message);
		customContainer = (FrameLayout) rootView.findViewById(R.id.custom_dialog_view_custom);
		listView = (ListView) rootView.findViewById(R.id.custom_dialog_view_listview);
		buttonsView = rootView.findViewById(R.id.custom_dialog_view_buttons);
		positiveButton = (Button) rootView.findViewById(R.id.custom_dialog_btn_1);
		singleButton = (Button) rootView.findViewById(R.id.custom_dialog_btn_2);
		negativeButton = (Button) rootView.findViewById(R.id.custom_dialog_btn_3);
	}

	@Override
	public void setTitle(CharSequence title) {
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(title);
	}

	@Override
	public void setTitle(int titleId) {
		// The resource is resolved to text so both title setters show it the same way.
		setTitle(context.getString(titleId));
	}

	public void setMessage(String message) {
		messageText.setVisibility(View.VISIBLE);
		messageText.setText(message);
	}

	public void setContent(String message) {
		setMessage(message);
	}

	/** gravity as in Gravity, e.g. 3 (LEFT). */
	public void setMessageGravity(int gravity) {
		messageText.setGravity(gravity);
	}

	/**
	 * Plain frame for a custom view: transparent window and dialog background, so only the view
	 * set afterwards shows.
	 */
	public void initWindow() {
		// Both the window background and the layout root go transparent; otherwise the default
		// dialog frame would show around the custom view.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		rootView.setBackgroundColor(Color.TRANSPARENT);
	}

	public void initView() {
		initWindow();
	}

	public void initStyle() {
		initWindow();
	}

	public void prepare() {
		initWindow();
	}

	/** Shows view in the dialog body, in place of any view set before. */
	public void setCustomView(View view) {
		// The custom area holds at most one view, so any earlier view is removed first.
		customContainer.removeAllViews();
		// A view still attached elsewhere is detached, since addView throws when the child already
		// has a parent.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		customContainer.addView(view);
		customContainer.setVisibility(View.VISIBLE);
	}

	public void setBodyView(View view) {
		setCustomView(view);
	}

	public void setContentLayout(View view) {
		setCustomView(view);
	}

	public void setDialogView(View view) {
		setCustomView(view);
	}

	@Override
	public void setContentView(View view) {
		// Overriding Dialog.setContentView means a caller's view lands in the custom area, keeping
		// the title, list and buttons instead of replacing the whole layout.
		setCustomView(view);
	}

	/** Removes the custom view and the message. */
	public void clearContent() {
		// The title and the list are left as they are.
		customContainer.removeAllViews();
		customContainer.setVisibility(View.GONE);
		messageText.setVisibility(View.GONE);
	}

	public void hideButtons() {
		// Hides the whole row; any later button setter shows it again through bindButton.
		buttonsView.setVisibility(View.GONE);
	}

	public void setPositiveButton(String text, DialogListener listener) {
		// which is DialogInterface.BUTTON_POSITIVE, -1; the negative button passes -2 and the
		// single one -3, while row taps pass positions from 0, so one listener can tell them
		// apart.
		bindButton(positiveButton, text, listener, DialogInterface.BUTTON_POSITIVE);
	}

	public void setPositiveButton(DialogListener listener) {
		// The label defaults to the platform's ok string.
		setPositiveButton(context.getString(android.R.string.ok), listener);
	}

	public void setNegativeButton(String text, DialogListener listener) {
		bindButton(negativeButton, text, listener, DialogInterface.BUTTON_NEGATIVE);
	}

	public void setNegativeButton(DialogListener listener) {
		setNegativeButton(context.getString(android.R.string.cancel), listener);
	}

	/** One button alone, in place of the positive and negative ones. */
	public void setSingleButton(String text, DialogListener listener) {
		// Only visibility changes; a listener already bound there stays, and a later
		// setPositiveButton shows that button again beside this one.
		positiveButton.setVisibility(View.GONE);
		negativeButton.setVisibility(View.GONE);
		bindButton(singleButton, text, listener, DialogInterface.BUTTON_NEUTRAL);
	}

	public void setSingleListener(DialogListener listener) {
		setSingleButton(context.getString(android.R.string.ok), listener);
	}

	public void setLeftButton(String text, DialogListener listener) {
		// Left forwards to the positive button; right and cancel forward to the negative one.
		setPositiveButton(text, listener);
	}

	public void setRightButton(String text, DialogListener listener) {
		setNegativeButton(text, listener);
	}

	public void setCancelButton(String text, DialogListener listener) {
		setNegativeButton(text, listener);
	}

	public void setPositiveListener(DialogListener listener) {
		setPositiveButton(listener);
	}

	public void setConfirmListener(DialogListener listener) {
		setPositiveButton(listener);
	}

	public void setOkListener(DialogListener listener) {
		setPositiveButton(listener);
	}

	public void setListener(DialogListener listener) {
		// Only the positive button is bound; rows need setItems.
		setPositiveButton(listener);
	}

	public void setOnConfirmListener(DialogListener listener) {
		setPositiveButton(listener);
	}

	public void setConfirmClickListener(DialogListener listener) {
		setPositiveButton(listener);
	}

	public void setDialogListener(DialogListener listener) {
		setPositiveButton(listener);
	}

	public void setNegativeListener(DialogListener listener) {
		setNegativeButton(listener);
	}

	public void setCancelListener(DialogListener listener) {
		setNegativeButton(listener);
	}

	public void setOnCancelListener(DialogListener listener) {
		setNegativeButton(listener);
	}

	public void setCancelClickListener(DialogListener listener) {
		setNegativeButton(listener);
	}

	/** Rows; a tap calls the listener with the row index and its text. */
	public void setItems(String[] items, DialogListener listener) {
		// Tapping the third row calls the listener with which 2 and data items[2].
		showList(items, android.R.layout.simple_list_item_1, listener);
	}

	public void setMenuItems(String[] items, DialogListener listener) {
		setItems(items, listener);
	}

	/** Rows with one checked at checkedIndex (-1 for none). */
	public void setSingleChoiceItems(String[] items, int checkedIndex, DialogListener listener) {
		showList(items, android.R.layout.simple_list_item_single_choice, listener);
		// In single-choice mode the ListView moves the check itself on each tap, and the listener
		// is still called.
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// A negative index leaves every row unchecked.
		if (checkedIndex >= 0) {
			listView.setItemChecked(checkedIndex, true);
		}
	}

	private void showList(final String[] items, int rowLayout, final DialogListener listener) {
		// Each call replaces the adapter and click listener, so only the latest items and listener
		// are live.
		listView.setAdapter(new ArrayAdapter<String>(context, rowLayout, items));
		listView.setVisibility(View.VISIBLE);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A null listener turns taps into no-ops.
				if (listener != null) {
					listener.onDialogClick(ConfirmDialog.this, position, items[position]);
				}
			}
		});
	}

	private void bindButton(Button button, String text, final DialogListener listener, final int which) {
		// Binding any button shows the button row again, undoing hideButtons.
		buttonsView.setVisibility(View.VISIBLE);
		button.setVisibility(View.VISIBLE);
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// Buttons pass null data; only rows pass their text.
					listener.onDialogClick(ConfirmDialog.this, which, null);
				}
			}
		});
	}
}
