package com.cybedor.diver.widget;

import android.content.Context;
import android.view.View;

/**
 * ConfirmDialog whose body is mostly a caller's own view; its confirm and cancel buttons can also
 * take plain click listeners.
 */
public class ActionDialog extends ConfirmDialog {

	public ActionDialog(Context context) {
		super(context);
	}

	public void setContent(View view) {
		setCustomView(view);
	}

	public void setView(View view) {
		setCustomView(view);
	}

	public void setDialogContent(View view) {
		setCustomView(view);
	}

	/** Frame without title or background, for a view with its own. */
	public void hideTitle() {
		initWindow();
	}

	public void buildLayout() {
		initWindow();
	}

	public void setOnConfirmListener(View.OnClickListener listener) {
		setPositiveButton(new ClickDialogListener(listener));
	}

	public void setOnCancelListener(View.OnClickListener listener) {
		setNegativeButton(new ClickDialogListener(listener));
	}

	/** Hands a button click to a View.OnClickListener, without the view. */
	private static class ClickDialogListener implements DialogListener {
		private final View.OnClickListener listener;

		ClickDialogListener(View.OnClickListener listener) {
			this.listener = listener;
		}

		@Override
		public void onDialogClick(ConfirmDialog dialog, int which, Object data) {
			listener.onClick(null);
		}
	}
}
