package com.cybedor.diver.equiptrial;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cybedor.diver.R;
import com.cybedor.diver.task.LoadingDialog;
import com.cybedor.diver.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Uploads a report's photos in turn: message 1 brings an uploaded photo's address, 0 a failed
 * upload. Once all are up, the report is sent with their addresses.
 */
class ReportHandler extends Handler {

	final WriteTrialReportActivity activity;
	private String content;
	private final ArrayList<String> pending = new ArrayList<String>();
	private final ArrayList<String> uploaded = new ArrayList<String>();

	ReportHandler(WriteTrialReportActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	void start(String content, ArrayList<String> paths) {
		this.content = content;
		pending.clear();
		pending.addAll(paths);
		uploaded.clear();
		next();
	}

	private void next() {
		if (pending.isEmpty()) {
			activity.submitReport(content, activity.equipId, uploaded);
		} else {
			String path = pending.remove(0);
			activity.uploadPhoto(path, new File(path).getName());
		}
	}

	@Override
	public void handleMessage(Message msg) {
		LoadingDialog.dismiss();
		if (msg.what == 1) {
			uploaded.add((String) msg.obj);
			next();
		} else {
			ToastUtil.show(activity, activity.getString(R.string.upload_fail));
		}
	}
}
