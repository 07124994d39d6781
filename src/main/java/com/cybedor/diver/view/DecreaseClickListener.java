/*
 * Lowers an AddAndSubViewForCanvas value by one on a click. It writes the value back with its unit
 * and notifies the change listener. An empty field is reset to "0" plus the unit without
 * notifying.
 */
package com.cybedor.diver.view;

import android.view.View;
import android.widget.Toast;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;

class DecreaseClickListener implements View.OnClickListener {
	AddAndSubViewForCanvas owner;

	DecreaseClickListener(AddAndSubViewForCanvas view) {
		owner = view;
	}

	@Override
	public void onClick(View v) {
		String number = owner.numberEdit.getText().toString();
		if (number != null && !number.equals("")) {
			// The displayed text, not num, is checked against editMinNum: "3m" with minimum 3
			// returns with no change.
			if (Integer.parseInt(number.replace(owner.unit, "")) <= owner.editMinNum)
				return;
			owner.num--;
			// A drop below zero is undone and a toast is shown; e.g. num 0 with editMinNum -1
			// stays 0.
			if (owner.num < 0) {
				owner.num++;
				Toast.makeText(
						TApplication.appContext,
						TApplication.appContext
								.getString(R.string.number_bigger), 0).show();
				return;
			}
			owner.numberEdit.setText(String.valueOf(owner.num) + owner.unit);
			if (owner.onNumChangeListener!=null) {
				owner.onNumChangeListener.onValueChanged(owner, owner.num);
			}
		} else {
			owner.num = 0;
			owner.numberEdit.setText("0" + owner.unit);
		}
	}

}
