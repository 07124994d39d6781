package com.cybedor.diver.equiptrial;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ChoiceDialogUtil;

/**
 * Offers the express companies; the picked one comes back to the screen as the company pick
 * (request 101) with its id (its place in the list, from 1) and name.
 */
class CompanyClickListener implements View.OnClickListener {

	final WriteExpressNumberActivity activity;

	CompanyClickListener(WriteExpressNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final String[] companies = activity.getResources().getStringArray(R.array.express_companies);
		ChoiceDialogUtil.showChoiceDialog(activity, companies, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent data = new Intent();
				data.putExtra("expressCompanyId", String.valueOf(which + 1));
				data.putExtra("expressCompanyName", companies[which]);
				activity.onActivityResult(101, Activity.RESULT_OK, data);
			}
		});
	}
}
