/*
 * Handles a confirm-dialog click by dismissing the dialog it was given and doing nothing else.
 */
package com.cybedor.diver.util;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

/**
 * @decrption 提交对话框
 * */
class ConfirmDialogListener implements DialogListener
{

// 实现方法
@Override
public void onDialogClick(ConfirmDialog dialog, int index, Object entity)
{
	dialog.dismiss();
}

}
