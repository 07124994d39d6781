package com.cybedor.diver.task;

import android.os.Handler;
import android.os.Message;

import com.cybedor.diver.bean.ResponseBean;

class BaseRequestTaskHandler extends Handler {
	final BaseRequestTask owner;

	BaseRequestTaskHandler(BaseRequestTask owner) {
		this.owner = owner;
	}

	/**
	 * Codes 100 and 120 match those sent by BaseRequestTask.run. Both close the loading dialog that
	 * this task opened, if it is still the one showing (closing another task's dialog would cancel
	 * that task), before the callback runs on the handler's thread.
	 */
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			if (owner.loadingDialog == LoadingDialogHelper.dialog) LoadingDialogHelper.dismissDialog();
			owner.onSuccess((ResponseBean) msg.obj);
			break;

		case 120:
			if (owner.loadingDialog == LoadingDialogHelper.dialog) LoadingDialogHelper.dismissDialog();
			owner.onFailure((ResponseBean) msg.obj);
			break;

		default:
			break;
		}
	}

}
