package com.cybedor.diver.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * A request run by TaskExecutor: onPre and onPost on the main thread, doInBack on a worker.
 * Built with a context and a message, it shows that message in a progress dialog meanwhile.
 */
public abstract class Task implements Runnable {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private ProgressDialog dialog;

	public Task() {
	}

	public Task(Context context, String message, boolean cancelable) {
		if (context != null && !TextUtils.isEmpty(message)) {
			dialog = new ProgressDialog(context);
			dialog.setMessage(message);
			dialog.setCancelable(cancelable);
		}
	}

	protected void onPre() {
	}

	protected abstract Response doInBack();

	protected abstract void onPost(Response result);

	/** Called by TaskExecutor on the main thread. */
	void start() {
		if (dialog != null) {
			dialog.show();
		}
		onPre();
	}

	@Override
	public void run() {
		final Response result = doInBack();
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				onPost(result);
			}
		});
	}
}
