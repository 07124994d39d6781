/*
 * Submit handler for a text-only post. It rejects blank content with empty_text_error; otherwise
 * it hides the soft keyboard and submits the trimmed content.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ToastUtil;

class EditPostsTextSubmitListener implements View.OnClickListener {

	final EditPostsTextActivity activity;
	EditPostsTextSubmitListener(EditPostsTextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String content = activity.contentEdit.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			ToastUtil.showToast(activity, activity.getString(R.string.empty_text_error));
		} else {
			((InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(activity.contentEdit.getWindowToken(), 0);
			// The remaining submit arguments are "0", an empty string and the current user's
			// current address.
			activity.submit(content, "0", "", TApplication.currentUser.getCurrentAddress());
		}
	}

}
