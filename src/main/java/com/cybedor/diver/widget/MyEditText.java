/*
 * An EditText that reports a context-menu paste to an optional listener. Every other menu item
 * goes to EditText as usual.
 */
package com.cybedor.diver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.cybedor.diver.interf.ActionCallback;
import com.cybedor.diver.util.Logger;

public class MyEditText extends EditText {

	public MyEditText(Context context) {
		super(context);
	}

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	private ActionCallback clipboardListener;

	@Override
	public boolean onTextContextMenuItem(int id) {
		switch (id) {
		case android.R.id.paste:// 粘帖
			Logger.log("粘帖===================================》");
			if (clipboardListener != null) {
				clipboardListener.onAction();
			}
			// Returning false without calling super means the field itself inserts no pasted text.
			return false;
		default:
			return super.onTextContextMenuItem(id);
		}
	}

	public void setOnClipboardListener(ActionCallback listener) {
		this.clipboardListener = listener;
	}
}
