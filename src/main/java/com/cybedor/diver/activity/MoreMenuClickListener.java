/*
 * Opens the delete action sheet for the post on the details screen, but only for the post's
 * author.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.widget.ConfirmDialog;

/**
 * 点击删除按钮
 * 
 */
class MoreMenuClickListener implements View.OnClickListener {

	MoreMenuClickListener(final DetailsBarPostActivity activity) {
		this.activity = activity;
	}

	final DetailsBarPostActivity activity;

	@Override
	public void onClick(final View view) {
		try {
			// When the post's user number equals the current user's, a cancelable ConfirmDialog is
			// stored in activity.actionSheet. Its confirm and cancel listeners both get this
			// listener as owner. Other users get a cannot-delete toast instead. Any exception,
			// such as a null post or user, is only printed.
			if (activity.currentPost.getUserNo().equals(
					TApplication.currentUser.getUserNo())) {
				activity.actionSheet = new ConfirmDialog(
						activity);
				activity.actionSheet
						.setCancelable(true);
				activity.actionSheet
						.setCanceledOnTouchOutside(true);
				activity.actionSheet
						.setTitle(activity.getString(R.string.present_handle));
				activity.actionSheet
						.setMessage(activity.getString(R.string.discover_delete));
				activity.actionSheet
						.setOnConfirmListener(new PostDeleteConfirmListener(this));
				activity.actionSheet
						.setOnCancelListener(new DialogCancelListener(this));
				activity.actionSheet.show();
			} else {
				ToastUtil.show(activity,
						activity.getString(R.string.cannnot_delete));
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
}
