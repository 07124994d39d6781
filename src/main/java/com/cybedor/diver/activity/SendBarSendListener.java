package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ToastUtil;

class SendBarSendListener implements View.OnClickListener {

	final SendBarActivity activity;

	SendBarSendListener(SendBarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String content = activity.contentInput.getText().toString().trim();
		// shareType is "1" or "1,2" (secret checked) in mode 1, and "2" or "2,1" (public
		// checked) in mode 2.
		String shareType = "";
		switch (activity.mode) {
		case 1:
			shareType += 1;
			if (activity.secretCheckBox.isChecked()) {
				shareType += "," + 2;
				activity.draft = "1";
			}
			break;
		case 2:
			shareType += 2;
			if (activity.publicCheckBox.isChecked()) {
				shareType += "," + 1;
			}
			// In mode 2 draft is always set to "1". In mode 1 it is set only when secret is
			// checked and is never reset here.
			activity.draft = "1";
			break;
		default:
			break;
		}
		if (!TextUtils.isEmpty(content)) {
			// With a media file attached it goes through uploadVideoAndSubmit. Otherwise it posts directly
			// with flag "0" and null media fields.
			if (activity.hasMedia && !TextUtils.isEmpty(activity.mediaPath)) {
				activity.uploadVideoAndSubmit(activity.mediaPath, content, shareType);
			} else {
				activity.submitQuestion(
						TApplication.getUserInfo().getUserNo(), content, shareType,
						null, "0", null, null, null);
			}
		} else {
			ToastUtil.show(activity,
					activity.getString(R.string.content_not_be_empty));
		}
		// The keyboard is hidden whether or not the content was empty.
		activity.titleView.showSoftInput(false);
	}
}
