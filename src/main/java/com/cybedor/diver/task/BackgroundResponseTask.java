package com.cybedor.diver.task;

import android.content.Context;
import android.os.Handler;

public abstract class BackgroundResponseTask extends BaseRequestTask {
	protected Handler backgroundHandler = new BackgroundResponseTaskHandler(this);

	public BackgroundResponseTask() {
		super();
	}

	public BackgroundResponseTask(Context context, String cacheKey, boolean cancelable) {
		super(context, cacheKey, cancelable);
	}
	
	public abstract Response produceResponse();
	
	private void runInBackground() {
		SerialTaskExecutor.execute(new BackgroundResponseRunnable(this));
	}
	
	/**
	 * Queues produceResponse() on the serial executor, then runs compute() on this thread. The two
	 * run independently, in no fixed order; the stored answer is shown only while the server's
	 * hasn't come.
	 */
	@Override
	public void run() {
		this.runInBackground();
		super.run();
	}
	
	public abstract void onResponseSuccess(Response response);

}
