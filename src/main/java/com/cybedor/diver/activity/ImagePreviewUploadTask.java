package com.cybedor.diver.activity;

import android.content.Context;

import com.cybedor.diver.api.UserApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

/**
 * Uploads the previewed image. On success the uploaded file's name becomes the image id and the
 * result goes back to the caller with the typed description.
 */
class ImagePreviewUploadTask extends BaseRequestTask {

	final ImagePreviewActivity activity;

	ImagePreviewUploadTask(Context context, ImagePreviewActivity activity, String message, boolean cancelable) {
		super(context, message, cancelable);
		this.activity = activity;
	}

	@Override
	public ResponseBean compute() {
		return new UserApi().uploadFile(activity.imageUrl);
	}

	@Override
	public void onSuccess(ResponseBean result) {
		String url = String.valueOf(result.getObject());
		activity.imageId = url.substring(url.lastIndexOf('/') + 1);
		activity.submitResult();
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo());
	}
}
