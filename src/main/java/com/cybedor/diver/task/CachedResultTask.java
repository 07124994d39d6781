/*
 * Adds a first, local answer to BaseRequestTask. run calls produceResult on the worker thread and
 * posts any non-null result as code 110, so onResult runs on the handler's thread. It then
 * continues with the normal compute flow; a null from produceResult only skips onResult.
 */
package com.cybedor.diver.task;

import android.content.Context;
import android.os.Handler;

import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.util.HandlerUtil;

public abstract class CachedResultTask extends BaseRequestTask {
	protected Handler cachedResultHandler = new CachedResultTaskHandler(this);
	private ResponseBean cachedResult;

	public CachedResultTask() {
		super();
	}

	public CachedResultTask(Context context, String cacheKey, boolean cancelable) {
		super(context, cacheKey, cancelable);
	}

	public abstract ResponseBean produceResult();

	@Override
	public void run() {
		this.cachedResult = this.produceResult();
		if (this.cachedResult != null) {
			HandlerUtil.sendMessage(this.cachedResultHandler,
					110, this.cachedResult);
		}
		super.run();
	}

	public abstract void onResult(ResponseBean cachedResult);

}
