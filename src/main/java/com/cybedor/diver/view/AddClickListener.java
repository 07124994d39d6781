/*
 * Increments an AddAndSubView on tap, reading and writing its fields directly: an empty field
 * resets to 0 plus the unit, otherwise num rises by one unless the shown number has reached
 * editMaxNum, and the new value is written back and sent to onNumChangeListener if one is set.
 */
package com.cybedor.diver.view;

import android.view.View;
import android.widget.Toast;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;

class AddClickListener implements View.OnClickListener {
	final AddAndSubView addAndSubView;

	AddClickListener(AddAndSubView addandsubview) {
		addAndSubView = addandsubview;
	}

	@Override
	public void onClick(View v) {
		String s = addAndSubView.numberEdit.getText().toString();
		if (s == null || s.equals("")) {
			addAndSubView.num = 0;
			addAndSubView.numberEdit.setText((new StringBuilder("0")).append(addAndSubView.unit).toString());
		} else {
			// The unit suffix is stripped first; text that is still not a plain integer makes
			// parseInt throw.
			int i = Integer.parseInt(s.replace(addAndSubView.unit, ""));
			if (i >= addAndSubView.editMaxNum) {
				return;
			}
			addAndSubView.num = 1 + addAndSubView.num;
			// Only int overflow past Integer.MAX_VALUE makes num negative here, so the step is
			// undone and a toast shown.
			if (addAndSubView.num < 0) {
				addAndSubView.num = -1 + addAndSubView.num;
				Toast.makeText(TApplication.appContext,
						TApplication.appContext.getString(R.string.number_too_max), 0)
						.show();
			} else {
				addAndSubView.numberEdit.setText((new StringBuilder(String.valueOf(String
						.valueOf(addAndSubView.num)))).append(addAndSubView.unit).toString());
				if (addAndSubView.onNumChangeListener != null)
					addAndSubView.onNumChangeListener.onValueChanged(addAndSubView, addAndSubView.num);
			}
		}
	}
}
