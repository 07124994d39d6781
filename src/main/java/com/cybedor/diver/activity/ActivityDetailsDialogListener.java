/*
 * Closes the details screen's confirm dialog on any click, whatever the button index or tag.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class ActivityDetailsDialogListener implements DialogListener {

	final ActivityDetailsActivity activity;

	ActivityDetailsDialogListener(ActivityDetailsActivity act) {
		activity = act;
	}

    @Override
    public void onDialogClick(ConfirmDialog dialog, int which, Object objTag) {
	    dialog.dismiss();
    }
}
