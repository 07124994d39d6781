/*
 * Replaces the compute flow with produceResponse: run posts the Response as code 100 or 120 to
 * responseHandler, which calls onResponseSuccess or onResponseFailure. run never calls super.run,
 * so thread stays null and cancel has no effect on this task.
 */
package com.cybedor.diver.task;

import android.content.Context;
import android.os.Handler;

import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.util.HandlerUtil;

public abstract class ResponseTask extends BaseRequestTask {
	protected Response response;
	protected Handler responseHandler = new ResponseTaskHandler(this);

	public ResponseTask() {
		super();
	}

	public ResponseTask(Context context, String cacheKey, boolean cancelable) {
		super(context, cacheKey, cancelable);
	}
	
	@Override
	public ResponseBean compute(){
		return null;
	}
	
	@Override
	public void onSuccess(ResponseBean result){
	}

	public abstract void onResponseSuccess(Response result);
	public abstract Response produceResponse();
	
	@Override
	public void onFailure(ResponseBean result){
	}
	
	public abstract void onResponseFailure(Response response);
	
	@Override
	public void run() {
		this.response = this.produceResponse();
		// produceResponse must not return null; a null makes this line throw before any message is
		// sent.
		if(this.response.isSuccess()){
			HandlerUtil.sendMessage(this.responseHandler, 100, this.response);
		}else {
			HandlerUtil.sendMessage(this.responseHandler, 120, this.response);
		}
	}

}
