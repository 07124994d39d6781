/*
 * On a dialog click, opens DiverAuthFinishActivity through
 * ActivityNavigator.startActivityClearTask with the stored context, then dismisses the dialog; the
 * context must be one that can start activities.
 */
package com.cybedor.diver.util;

import android.content.Context;

import com.cybedor.diver.activity.DiverAuthFinishActivity;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

/**
 * @title 认证完成
 * */
class DiverAuthFinishClickListener implements DialogListener
{

// 上下文
private final Context context;

/**
 * 默认构造方法
 * 
 * @param context
 * 
 * */
DiverAuthFinishClickListener(Context context)
{
	this.context = context;
}

// 实现方法
@Override
public void onDialogClick(ConfirmDialog dialog, int index, Object entity)
{
	// 跳转认证完成页面
	ActivityNavigator.startActivityClearTask(context, DiverAuthFinishActivity.class);
	dialog.dismiss();
}
}
