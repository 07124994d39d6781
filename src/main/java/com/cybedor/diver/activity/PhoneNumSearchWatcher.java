/*
 * Search-box watcher for the phone-number picker. It rebuilds contacts from
 * TApplication.chatMessages after every edit and redraws. An empty query restores all entries.
 * Otherwise an entry stays when the query appears in its name, pinyin, initials or phone.
 */
package com.cybedor.diver.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cybedor.diver.bean.PhoneContactBean;
import com.cybedor.diver.interf.TApplication;

class PhoneNumSearchWatcher implements TextWatcher {
	final SelectPhoneNumActivity activity;
	PhoneNumSearchWatcher(SelectPhoneNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.contacts.clear();
		// Upper-casing uses the device's default locale, and surrounding spaces are trimmed, so "
		// li " becomes "LI".
		String searchKey = activity.searchEdit.getText().toString().trim().toUpperCase();
		if (TextUtils.isEmpty(searchKey)) {
			activity.contacts.addAll(TApplication.chatMessages);
		} else {
			for (int i = 0; i < TApplication.chatMessages.size(); i++) {
				PhoneContactBean contactBean = TApplication.chatMessages.get(i);
				// Only the name is upper-cased first. A digit query matches anywhere in the phone,
				// so "138" keeps any number containing it.
				if (contactBean.getName().toUpperCase().indexOf(searchKey) != -1 || 
					contactBean.getPinyin().indexOf(searchKey) != -1||
					contactBean.getPinyinHead().indexOf(searchKey)!= -1||
					contactBean.getPhone().indexOf(searchKey)!= -1) {
					activity.contacts.add(contactBean);
				}
			}
		}
		activity.phoneAdapter.notifyDataSetChanged();
	}
}
