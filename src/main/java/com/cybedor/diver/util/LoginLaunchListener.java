/*
 * On a dialog click, opens LoginActivity with a bundle holding false under the key from
 * R.string.userLoadformal, then dismisses the dialog. The clearTask flag chosen at construction
 * selects which ActivityNavigator call starts the screen.
 */
package com.cybedor.diver.util;

import android.content.Context;
import android.os.Bundle;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.LoginActivity;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

/**
 * @title 开启登陆
 * */
class LoginLaunchListener implements DialogListener
{

// 上下文
private final Context context;

// 是否清除任务
private final boolean clearTask;

/**
 * 默认构造方法
 * 
 * @param context
 * @param clearTask
 * 
 * */
LoginLaunchListener(Context context, boolean clearTask)
{
	this.context = context;
	this.clearTask = clearTask;
}

// 实现方法
@Override
public void onDialogClick(ConfirmDialog dialog, int index, Object entity)
{
	// new一个bundle
	Bundle bundle = new Bundle();

	// 填充bundle数据
	bundle.putBoolean(context.getString(R.string.userLoadformal), false);

	// true goes through startActivityWithExtrasAndFinish, false through startActivityWithExtras;
	// both receive the same bundle.
	if (clearTask)
	{// 直接启动登陆页面
		ActivityNavigator.startActivityWithExtrasAndFinish(context,
				LoginActivity.class, bundle); // 启动
	}
	else
	{// 添加到栈中
		// 启动
		ActivityNavigator.startActivityWithExtras(context, LoginActivity.class, bundle);
	}

	dialog.dismiss();
}

}
