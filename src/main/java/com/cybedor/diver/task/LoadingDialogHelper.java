/*
 * Keeps one loading dialog for the whole app in a static field. showDialog replaces any current
 * dialog, and setDismissListener applies to whichever dialog is current, so it must directly
 * follow showDialog.
 */
package com.cybedor.diver.task;

import android.content.Context;
import android.content.DialogInterface;

import com.cybedor.diver.widget.ConfirmDialog;

public class LoadingDialogHelper {
	public static ConfirmDialog dialog = null;

	public static void dismissDialog() {
		// A dialog that is no longer showing stays in the field; only a showing one is dismissed
		// and cleared.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
	}

	public static void showDialog(Context context, String message,
			boolean cancelable) {
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();// 避免二次打开或者同时打开
			}
			dialog = null;
		}

		dialog = new ConfirmDialog(context);
		dialog.setCancelable(cancelable);
		dialog.setMessage(message);
		dialog.show();
	}

	public static void setDismissListener(
			DialogInterface.OnDismissListener dismissListener) {
		if (dialog != null) {
			dialog.setOnDismissListener(dismissListener);
		}
	}

}
