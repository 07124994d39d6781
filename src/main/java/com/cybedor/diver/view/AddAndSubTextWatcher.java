/*
 * Keeps an AddAndSubView's number in step with its text field: after each edit, and only while the
 * owner is enabled, it strips the unit, parses the rest into owner.num and passes the value to the
 * owner's change listener.
 */
package com.cybedor.diver.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class AddAndSubTextWatcher implements TextWatcher {
	AddAndSubView owner;
	
	AddAndSubTextWatcher(AddAndSubView view){
		owner = view;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		String num = s.toString();
		if (owner.enabled) {
			if (!TextUtils.isEmpty(num) && num.indexOf(owner.unit) != -1) {
				// Example: with unit "m", the text "12m" stores 12. Text without the unit leaves
				// num unchanged, but the listener is still called with the old value.
				owner.num = Integer.parseInt(num.replace(owner.unit, ""));
			}
			if (owner.onNumChangeListener!=null) {
				owner.onNumChangeListener.onValueChanged(owner, owner.num);
			}
		}
	}

}
