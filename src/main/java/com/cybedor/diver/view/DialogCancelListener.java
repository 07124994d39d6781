/*
 * On click, dismisses the owning ChoiceDialog; ChoiceDialog attaches it to its close button.
 */
package com.cybedor.diver.view;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {
	ChoiceDialog owner;

	DialogCancelListener(ChoiceDialog dialog) {
		owner = dialog;
	}

	@Override
	public void onClick(View v) {
		owner.dismiss();
	}

}
