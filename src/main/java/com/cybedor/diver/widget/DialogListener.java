package com.cybedor.diver.widget;

/**
 * A ConfirmDialog's button or list row was chosen. which is the row index for lists, or
 * DialogInterface.BUTTON_POSITIVE / BUTTON_NEGATIVE / BUTTON_NEUTRAL for buttons; data is the
 * chosen row's text, null for buttons. The dialog stays open until the listener dismisses it.
 */
public interface DialogListener {
	void onDialogClick(ConfirmDialog dialog, int which, Object data);
}
