/*
 * Save button handler for the nickname. The text is trimmed; a blank result, such as only spaces,
 * shows nickname_error, and otherwise the trimmed name goes to saveNickName.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ToastUtil;

class EditNickNameSaveListener implements View.OnClickListener {

	final EditNickNameActivity activity;
	EditNickNameSaveListener(EditNickNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String nickName = activity.nickEdit.getText().toString().trim();
		if (TextUtils.isEmpty(nickName)) {
			ToastUtil.showToast(activity, activity.getString(R.string.nickname_error));
		} else {
			activity.saveNickName(nickName);
		}
	}

}
