/*
 * Dialog handler for the post's long-press menu: item 0 copies the post text to the clipboard and
 * shows a toast, and any choice closes the dialog.
 */
package com.cybedor.diver.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class ClipboardCopyListener implements DialogListener {
	/**
	 * This field holds the long-press listener, whose own activity field is the detail screen.
	 */
	final PostLongClickListener activity;

	ClipboardCopyListener(PostLongClickListener activity) {
		this.activity = activity;
	}

	@Override
	public void onDialogClick(ConfirmDialog dialog, int which, Object extra) {
		switch (which) {
		case 0:
			// The clipboard call runs only on API 11 and up; the toast shows either way.
			if (Build.VERSION.SDK_INT >= 11) {
				ClipboardManager clipboard = (ClipboardManager) this.activity.activity
						.getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard
						.setText(this.activity.activity.contentText.getText());
			}
			ToastUtil.show(this.activity.activity, this.activity.activity
					.getString(R.string.copy_to_clipboard));
			break;
		default:
			break;
		}
		dialog.dismiss();
	}

}
