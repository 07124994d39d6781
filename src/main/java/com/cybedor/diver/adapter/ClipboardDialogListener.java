/*
 * Handles button taps on a ConfirmDialog. Button 0 copies the holder's time text to the system
 * clipboard and shows a "copied" toast, and any button then closes the dialog.
 */
package com.cybedor.diver.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class ClipboardDialogListener implements DialogListener {

	final ContactLongClickListener parent;
	private final DiverInfoHolder item;

	ClipboardDialogListener(ContactLongClickListener parent, DiverInfoHolder item) {
		this.parent = parent;
		this.item = item;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onDialogClick(ConfirmDialog dialog, int buttonIndex, Object data) {
		switch (buttonIndex) {
		case 0: {
			// android.content.ClipboardManager exists only from API 11, so the copy runs only
			// there; the toast is shown on any version.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				ClipboardManager cmb = (ClipboardManager) parent.owner.context.getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(item.time.getText());
			}
			ToastUtil.show(parent.owner.context, parent.owner.context.getString(R.string.TOAST_COPIED));
			break;
		}
		}
		// Dismissal sits outside the switch, so every button index, including unhandled ones,
		// closes the dialog.
		dialog.dismiss();
	}

}
