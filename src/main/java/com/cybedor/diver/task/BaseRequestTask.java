/*
 * Base for a request that runs on an executor thread. run records the thread, calls compute, and
 * posts the ResponseBean to handler: code 100 when its status equals ApiClient.RESPONSE_SUCCESS,
 * 120 otherwise. The handler then calls onSuccess or onFailure on its own thread. A non-empty
 * message passed to the constructor also shows the shared loading dialog, and dismissing that
 * dialog calls cancel to interrupt compute. The loadCached methods rebuild a successful
 * ResponseBean from a CacheStore entry, and buildResponse makes the Response objects used by
 * produceResponse-style subclasses.
 */
package com.cybedor.diver.task;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.util.CrashReporter;
import com.cybedor.diver.util.HandlerUtil;
import com.cybedor.diver.widget.ConfirmDialog;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequestTask implements Runnable {
	/**
	 * Set from the constructor's message argument; when it is non-empty, a loading dialog is
	 * shown.
	 */
	protected String cacheKey = "";
	protected boolean cancelable = true;
	/**
	 * Handler() binds to the looper of the thread that constructs the task, and onSuccess and
	 * onFailure run there. Constructing the task on a thread without a looper throws.
	 */
	protected Handler handler = new BaseRequestTaskHandler(this);
	/**
	 * Written by run on the worker thread and read by BackgroundResponseTaskHandler.
	 */
	protected ResponseBean result;
	/**
	 * The thread currently inside compute, or null; cancel interrupts it.
	 */
	protected Thread thread;
	/** The loading dialog this task opened; null for a background task. */
	ConfirmDialog loadingDialog;

	public BaseRequestTask() {
		super();
	}

	public BaseRequestTask(Context context, String message, boolean cancelable) {
		this.cacheKey = message;
		this.cancelable = cancelable;
		if (!TextUtils.isEmpty(cacheKey)) {
			LoadingDialogHelper.showDialog(context, message, this.cancelable);// 前台异步任务，需要显示loading效果，后台任务则不需要
			LoadingDialogHelper
					.setDismissListener(new LoadingDismissListener(this));
			loadingDialog = LoadingDialogHelper.dialog;
		}
	}

	public abstract ResponseBean compute();

	/**
	 * 检索本地缓存
	 */
	public ResponseBean loadCachedResult(String cacheKey, Class<? extends BaseBean> clazz) {
		// Reads from the current user's preference store, so TApplication.currentUser must be
		// non-null.
		CacheStore store = CacheStore.getStore(
				TApplication.currentUser.getPrefsName(), Context.MODE_PRIVATE);
		String cachedResult = store.getString(cacheKey, null);
		CrashReporter.logTrace("============>" + cachedResult);
		// Returns a RESPONSE_SUCCESS bean only when the text parses into a non-empty list. A
		// missing or empty entry, an empty list or a JSONException all give null.
		if (!TextUtils.isEmpty(cachedResult)) {
			try {
				ListBean cached = new ListBean(cachedResult, clazz);
				if (cached.getModelList() != null
						&& cached.getModelList().size() > 0) {
					ResponseBean result = new ResponseBean(ApiClient.RESPONSE_SUCCESS,
							"", cached);
					return result;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Same as loadCachedResult, but parses the list under rootName (null: the cached text is the list).
	 */
	public ResponseBean loadCachedListResult(String cacheKey, Class<? extends BaseBean> clazz, String rootName) {
		CacheStore store = CacheStore.getStore(
				TApplication.currentUser.getPrefsName(), Context.MODE_PRIVATE);
		String cachedResult = store.getString(cacheKey, null);
		if (!TextUtils.isEmpty(cachedResult)) {
			try {
				// With a rootName, the text must be a JSON object. For cached text {"list":[...]}
				// and rootName "list", optString hands ListBean the array's text. A missing key
				// gives an empty string, and text that is not an object throws JSONException,
				// which leads to null.
				ListBean cached = new ListBean(rootName == null ? cachedResult : new JSONObject(cachedResult).optString(rootName), clazz, rootName);
				if (cached.getModelList() != null
						&& cached.getModelList().size() > 0) {
					ResponseBean result = new ResponseBean(ApiClient.RESPONSE_SUCCESS,
							"", cached);
					return result;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * Same as loadCachedResult, but reads from the named preference store, so it does not depend
	 * on currentUser.
	 */
	public ResponseBean loadCachedResultFromPrefs(String prefName, String cacheKey, Class<? extends BaseBean> clazz) {
		CacheStore store = CacheStore.getStore(
				prefName, Context.MODE_PRIVATE);
		String cachedResult = store.getString(cacheKey, null);
		CrashReporter.logTrace("============>" + cachedResult);
		if (!TextUtils.isEmpty(cachedResult)) {
			try {
				ListBean cached = new ListBean(cachedResult, clazz);
				if (cached.getModelList() != null
						&& cached.getModelList().size() > 0) {
					ResponseBean result = new ResponseBean(ApiClient.RESPONSE_SUCCESS,
							"", cached);
					return result;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Parses a single bean. Unlike the list loaders, it has no emptiness check, so any bean that
	 * parses counts as a hit.
	 */
	public ResponseBean loadCachedBean(String cacheKey, Class<? extends BaseBean> clazz) {
		CacheStore store = CacheStore.getStore(
				TApplication.currentUser.getPrefsName(), Context.MODE_PRIVATE);
		String cachedResult = store.getString(cacheKey, null);
		if (!TextUtils.isEmpty(cachedResult)) {
			try {
				BaseBean cached = BaseBean.parseBean(clazz, cachedResult);
				ResponseBean result = new ResponseBean(ApiClient.RESPONSE_SUCCESS,
						"", cached);
				return result;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Success needs both the flag and a non-null object. For example, buildResponse(true, "ok",
	 * null) gives a failed Response that still carries the info "ok".
	 */
	public Response buildResponse(boolean success, String info, Object object) {
		Response response;
		if (success && object != null) {
			response = new Response(success, info, object);
		} else {
			response = new Response(false, info, object);
		}
		return response;
	}

	public abstract void onSuccess(ResponseBean result);

	public abstract void onFailure(ResponseBean result);

	/**
	 * Only sets the interrupt flag; compute() stops early only if it checks the flag or blocks in
	 * an interruptible call. Before run() starts and after compute() ends, thread is null and this does
	 * nothing.
	 */
	public void cancel() {
		if (thread != null) {
			thread.interrupt();
		}
	}

	@Override
	public void run() {
		thread = Thread.currentThread();
		// compute must return a non-null ResponseBean with a non-null status. Otherwise the check
		// below throws on this thread, no message is sent, and neither callback runs.
		result = compute();
		// The pool thread goes on to other tasks: a dialog dismissed from here on must not interrupt them.
		thread = null;
		if (result.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {
			// The status is compared by string equality with RESPONSE_SUCCESS; any other status,
			// including an empty one, counts as failure.
			HandlerUtil.sendMessage(handler,
					100, result);
		} else {
			HandlerUtil.sendMessage(handler,
					120, result);
		}
	}

}
