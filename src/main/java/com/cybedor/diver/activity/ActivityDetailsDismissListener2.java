/*
 * Closes the details screen's dialog on any click of the view this listener is attached to,
 * whatever that view's id.
 */
package com.cybedor.diver.activity;

import android.view.View;

class ActivityDetailsDismissListener2 implements View.OnClickListener {

	final ActivityDetailsActivity activity;
	ActivityDetailsDismissListener2(ActivityDetailsActivity activity){
		this.activity =activity;
	}
	
    @Override
    public void onClick(View v) {
    	activity.dialog.dismiss();
    }

}
