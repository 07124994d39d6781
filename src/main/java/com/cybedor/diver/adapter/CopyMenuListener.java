/*
 * Handles the one-entry copy menu that FeedAdapter shows on a long press. Choice 0 copies the
 * row's content text to the clipboard and shows a toast, and the dialog is dismissed whatever was
 * chosen.
 */
package com.cybedor.diver.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class CopyMenuListener implements DialogListener {
	final FeedLongClickListener host;
	private final PostViewHolder holder;

	CopyMenuListener(FeedLongClickListener host, PostViewHolder holder) {
		this.host = host;
		this.holder = holder;
	}

	@Override
	public void onDialogClick(ConfirmDialog dialog, int which, Object result) {
		switch (which) {
		case 0:
			// android.content.ClipboardManager exists only from API level 11, so the clipboard
			// call sits behind this check.
			if (Build.VERSION.SDK_INT >= 11) {
				ClipboardManager clipboardManager = (ClipboardManager) host.host.context.getSystemService(Context.CLIPBOARD_SERVICE);
				clipboardManager.setText(holder.contentView.getText());
			}
			ToastUtil.show(host.host.context, host.host.context.getString(R.string.copy_to_clipboard));
			break;
		}
		dialog.dismiss();
	}
}
