/*
 * Fills the shared share info for the current appointment and shows the share dialog. It returns
 * early when shareInfo or the appointment is null.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.api.ApiClient;

class ShareClickListener implements View.OnClickListener {
	final AppointmentDiverDetailsActivity activity;

	ShareClickListener(AppointmentDiverDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.shareInfo == null) {
			return;
		}
		if (activity.appointment == null) {
			return;
		}
		// Picks the first image of a comma list ("a.jpg,b.jpg" gives "a.jpg") or uses a single
		// value as it is. An empty img falls back to the user's portrait.
		if (!TextUtils.isEmpty(activity.appointment.getImg())) {
			if (activity.appointment.getImg().indexOf(",") != -1) {
				String[] ss = activity.appointment.getImg().split(
						",");
				activity.shareInfo.setImage(ss[0]);
			} else {
				activity.shareInfo.setImage(activity.appointment
						.getImg());
			}
		} else {
			activity.shareInfo.setImage(activity.appointment
					.getUserPortrait());
		}

		activity.shareInfo.setTitle(activity.getString(R.string.label_together));

		// The description uses the title, or the content when the title is empty.
		if (!TextUtils.isEmpty(activity.appointment.getTitle())) {
			activity.shareInfo.setDescription(activity.appointment
					.getTitle());
		} else {
			activity.shareInfo.setDescription(activity.appointment
					.getContent());
		}
		// The link carries the appointment id and the current language. The id is also the object
		// id, and the share type is "4".
		activity.shareInfo
				.setUrl("http://admin.app.example/manage/share/togetherShare.do"
						+ "?id="
						+ activity.appointment.getId()
						+ "&language="
						+ ApiClient
								.currentLanguage());
		activity.shareInfo.setObjectId(activity.appointment
				.getId());
		activity.shareInfo.setType("4");
		activity.shareDialog.show();
	}
}
