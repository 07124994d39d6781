/*
 * Handles the long-press dialog. Choosing item 0 copies the long-click activity's content text to
 * the clipboard and shows a copy confirmation toast. Every choice dismisses the dialog.
 */
package com.cybedor.diver.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.widget.DialogListener;
import com.cybedor.diver.widget.ConfirmDialog;

class CopyTextDialogListener implements DialogListener {
	final LongClickListener view;

	CopyTextDialogListener(LongClickListener view) {
		this.view = view;
	}

	@Override
	public void onDialogClick(ConfirmDialog dialog, int which, Object obj) {
		switch (which) {
		case 0:
			// The clipboard copy runs only on API level 11 and above; the toast still shows on any
			// version.
			if (Build.VERSION.SDK_INT >= 11) {
				ClipboardManager cm = (ClipboardManager) view.activity
						.getSystemService(Context.CLIPBOARD_SERVICE);
				cm.setText(view.activity.contentText.getText());
			}
			ToastUtil.show(view.activity,
					view.activity.getString(R.string.label_copy_ok));
			break;
		}
		dialog.dismiss();
	}
}
