/*
 * Routes a tap on a phone-contact row by the contact's state. State 1 opens MemberInfoActivity
 * with info type 2, and state 2 starts an SMS invite to the contact's phone. State 3 opens
 * MemberInfoActivity with type 5 for the signed-in user's own row; otherwise it uses type 1 and
 * passes the contact's name as the remark name. Any other state does nothing.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.PhoneContactBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;

class ContactItemClickListener2 implements AdapterView.OnItemClickListener {

	private final PhoneContactActivity activity;

	ContactItemClickListener2(PhoneContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
		// position indexes activity.contacts, the same list SearchTextWatcher filters. A tap
		// therefore maps to the visible row only while that list and the adapter agree.
		PhoneContactBean contact = activity.contacts.get(position);
		switch (contact.getState()) {
		case 1:
			Bundle bundle = new Bundle();
			bundle.putString(activity.getString(R.string.label_bundle_name), contact.getUserName());
			bundle.putInt(activity.getString(R.string.label_bundle_infotype), 2);
			ActivityNavigator.startActivityWithExtras(activity, MemberInfoActivity.class, bundle);
			break;
		case 2:
			Bundle smsExtras = new Bundle();
			smsExtras.putString(activity.getString(R.string.label_bundle_name), contact.getName());
			smsExtras.putString(activity.getString(R.string.label_bundle_phone), contact.getPhone());
			// The invite text comes from R.string.text_invite_content, and only the phone number
			// is passed to sendSms.
			ActivityNavigator.sendSms(activity, contact.getPhone(), activity.getString(R.string.text_invite_content));
			break;
		case 3:
			Bundle profileExtras = new Bundle();
			profileExtras.putString(activity.getString(R.string.label_bundle_name), contact.getUserName());
			if(TApplication.userInfo.getUserName().equals(contact.getUserName())) {//查看自己的信息
				profileExtras.putInt(
						activity.getString(R.string.label_bundle_infotype),
						5);
			} else {
				profileExtras.putInt(
						activity.getString(R.string.label_bundle_infotype),
						1);
				profileExtras.putString(activity.getString(R.string.label_bundle_remarkname),contact.getName());
			}
			ActivityNavigator.startActivityWithExtras(activity, MemberInfoActivity.class, profileExtras);
			break;
		}
	}
}
