package com.cybedor.diver.activity;

import android.app.Activity;

import com.cybedor.diver.api.QuestionService;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

/**
 * Sends the photo post as the bar's post call takes it (questionOutService.addQuestion): the
 * member, the text, the uploaded photo ids, the post type and its sign. That call names no place,
 * so the location stays in the screen's local post record. On success the screen closes with OK.
 */
class SubmitPostTask extends BaseRequestTask {

	final SendBarPhotoActivity activity;
	private final String photoIds;
	private final String sign;
	private final String content;

	/** The place, position and image list stay in the screen's local post record (buildPostInfo). */
	SubmitPostTask(SendBarPhotoActivity activity, String photoIds, String location, String latitude,
			String longitude, String images, String sign, String content) {
		this.activity = activity;
		this.photoIds = photoIds;
		this.sign = sign;
		this.content = content;
	}

	@Override
	public ResponseBean compute() {
		return new QuestionService().addQuestion(TApplication.getUserInfo().getUserNo(), content, photoIds,
				activity.type, "", sign, "", "", "", "");
	}

	@Override
	public void onSuccess(ResponseBean result) {
		activity.releaseLocation();
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.show(activity, String.valueOf(result.getInfo()));
	}
}
