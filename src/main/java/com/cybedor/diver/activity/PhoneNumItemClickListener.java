package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.PhoneContactBean;

/**
 * Returns the clicked contact's phone. It echoes the row position that the caller sent back, or 0
 * if absent, so the caller can tell which row this answers.
 */
class PhoneNumItemClickListener implements OnItemClickListener {
	final SelectPhoneNumActivity activity;
	PhoneNumItemClickListener(SelectPhoneNumActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PhoneContactBean contactBean = activity.contacts.get(position);
		Intent i = new Intent();
		i.putExtra(activity.getString(R.string.contact_extra_partner_no), contactBean.getPhone());
		i.putExtra(activity.getString(R.string.contact_extra_position), activity.getIntent().getIntExtra(activity.getString(R.string.key_position), 0));
		activity.setResult(Activity.RESULT_OK, i);
		activity.finish();
	}
}
