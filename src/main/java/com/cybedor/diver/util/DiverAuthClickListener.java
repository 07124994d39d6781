/*
 * On a dialog click, opens DiverAuthActivity through ActivityNavigator.startActivityClearTask with
 * the stored context, then dismisses the dialog; the context must be one that can start
 * activities.
 */
package com.cybedor.diver.util;

import android.content.Context;

import com.cybedor.diver.activity.DiverAuthActivity;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

/**
 * @title 认证提示
 * */
class DiverAuthClickListener implements DialogListener
{

// 上下文
private final Context context;

/**
 * 默认构造方法
 * 
 * @param context
 * 
 * */
DiverAuthClickListener(Context context)
{
	this.context = context;
}

// 实现方法
@Override
public void onDialogClick(ConfirmDialog dialog, int index, Object entity)
{
	// 跳转认证页面
	ActivityNavigator.startActivityClearTask(context,
			DiverAuthActivity.class);
	dialog.dismiss();
}
}
