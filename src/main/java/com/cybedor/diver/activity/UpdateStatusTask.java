/*
 * Sends a status and remark for the appointment through updateTogether. On success it updates the
 * appointment status, rebuilds the two-item menu and the status text, sets isOpen, and may return
 * the result and close.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.api.TogetherService;
import com.cybedor.diver.bean.MenuItem;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

class UpdateStatusTask extends BaseRequestTask {
	final AppointmentDiverDetailsActivity activity;

	private final String groupId;
	private final String status;
	private final String remark;

	UpdateStatusTask(AppointmentDiverDetailsActivity activity, String groupId, String status,
			String remark) {
		this.activity = activity;
		this.groupId = groupId;
		this.status = status;
		this.remark = remark;
	}

	@Override
	public ResponseBean compute() {
		TogetherService service = new TogetherService();
		return service.updateTogether(groupId, status, remark);
	}

	@Override
	public void onSuccess(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo().toString());
		// An empty status leaves the appointment, menu and status text untouched.
		if (!TextUtils.isEmpty(status)) {
			activity.appointment.setStatus(status);
			activity.menuItems.clear();
			// "1" gives [share, delete], success text and isOpen true. Any other value gives
			// [closed, delete], failure text and isOpen false.
			if (status.equals("1")) {
				activity.menuItems.add(new MenuItem(activity.getString(R.string.label_share)));
				activity.statusText.setText(activity.getString(R.string.label_activity_success));
				activity.isOpen = true;
			} else {
				activity.menuItems.add(new MenuItem(activity.getString(R.string.label_closed)));
				activity.statusText.setText(activity.getString(R.string.label_activity_failure));
				activity.isOpen = false;
			}
			activity.menuItems.add(new MenuItem(activity.getString(R.string.label_delete)));
		}

		Intent intent = new Intent();
		// Statuses "1" and "2" keep the screen open; any other status returns the appointment and
		// position and finishes.
		if (!status.equals("2") && !status.equals("1")) {
			intent.putExtra(activity.getString(R.string.group_member_int), activity.position);
			intent.putExtra(activity.getString(R.string.str_md5_key), activity.appointment);
			intent.putExtra(activity.getString(R.string.str_item_position), activity.position);
			activity.setResult(activity.RESULT_OK, intent);
			activity.finish();
		}
	}

	@Override
	public void onFailure(ResponseBean response) {
		ToastUtil.show(activity, response.getInfo().toString());
	}
}
