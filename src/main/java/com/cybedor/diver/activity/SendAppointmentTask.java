/*
 * Runs the video-attached send for SendBarActivity as a BaseRequestTask. compute builds a pending
 * post and sets it as the activity result before finishing the activity; only then does it call
 * QuestionService.uploadVideo. onSuccess takes the uploaded image and video fields from the
 * response map and passes them to activity.submitQuestion. onFailure shows the error and
 * broadcasts the barpost action with status "0", whatever the mode. It also prepends a type "0"
 * copy to the user's cached bar list under CACHE_KEY_POST_LIST plus 2.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cybedor.diver.R;
import com.cybedor.diver.api.QuestionService;
import com.cybedor.diver.bean.PostBean;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.util.CryptoUtils;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Hands a pending QuestionBean back to the caller and closes the activity, then uploads the video
 * at videoPath. On failure the post is cached locally as unsent.
 */
class SendAppointmentTask extends BaseRequestTask {

	/**
	 * compute and onFailure read this activity's mode, photoNames and preferences and write to
	 * them; compute finishes the activity before the upload is sent.
	 */
	final SendBarActivity activity;
	/**
	 * Local video file path: it is uploaded in compute and stored as videoExtra in both the
	 * pending and the failure beans.
	 */
	private final String videoPath;
	private final String content;
	/**
	 * Comma-joined share types such as "2,1". On success it goes to submitQuestion; on failure it
	 * becomes the theme info and the article-id extra.
	 */
	private final String shareType;

	SendAppointmentTask(SendBarActivity activity, String content, String videoPath,
			String shareType) {
		this.activity = activity;
		this.content = content;
		this.videoPath = videoPath;
		this.shareType = shareType;
	}

	/**
	 * setResult comes before finish(), because a result set after finish() is not delivered to the
	 * caller. The upload therefore starts while the screen is already closing.
	 */
	@Override
	public ResponseBean compute() {
		Bundle bundle = new Bundle();
		QuestionBean bean = new QuestionBean();
		bean.setQuestionId(activity.getString(R.string.activity_sendbar_eventid));
		bean.setUserNo(TApplication.getUserInfo().getUserNo());
		bean.setUserPortrait(TApplication.getUserInfo().getPortrait());
		// content holds the poster's nick name, which the bar's rows show; questionContent the text,
		// and videoExtra the video path.
		bean.setContent(TApplication.getUserInfo().getNickname());
		bean.setQuestionContent(content);
		bean.setImg("");
		bean.setPraiseNum(0);
		bean.setCollectNum(0);
		bean.setType("1");
		bean.setAnswerNum(0);
		bean.setCreateTime(DateUtils.format(System.currentTimeMillis(),
				"yyyy-MM-dd HH:mm:ss"));
		bean.setIsSure(TApplication.currentUser.getIsSure());
		bean.setRosterId("1");
		bean.setDiveNum(TApplication.currentUser.getDiveNum());
		bean.setInstitutionNo(TApplication.currentUser.getInstitutionNo());
		bean.setLevelNo(TApplication.currentUser.getLevelNo());
		bean.setIsCollect(0);
		bean.setIsLove(0);

		bean.setThemeId("1");// 主题
		bean.setQuestionType("1");
		bean.setVideoUrl("");// 视频URL
		bean.setVideoSize("");// 视频大小
		bean.setVideoDuration("");// 视频时长

		// videoExtra carries the local path, while videoUrl, size and duration stay empty until an
		// upload supplies them.
		bean.setVideoExtra(videoPath);

		// Handed back as SendBarTask hands a post without video: the circle (mode 1) reads a
		// PostBean under source_cache_notify, the bars the QuestionBean under extra_data_post.
		if (activity.mode == 1) {
			// Mode 1 maps fields across names, the same way SendBarTask fills its mode-1 post:
			// nickName gets the question id, userInfoId the text, userId the nick name and
			// category the create time.
			PostBean post = new PostBean();
			post.setNickName(bean.getQuestionId());
			post.setUserInfoId(content);
			post.setStatus("1");
			post.setUserId(TApplication.currentUser.getNickName());
			post.setPortrait(TApplication.currentUser.getPortrait());
			post.setCategory(bean.getCreateTime());
			post.setImages("");
			bundle.putSerializable(activity.getString(R.string.source_cache_notify), post);
		} else {
			bundle.putSerializable(activity.getString(R.string.extra_data_post), bean);
		}
		// photoString is the MD5 of the QuestionBean's toString, even in mode 1, where a PostBean
		// is returned. SendBarTask later sends this value to addQuestion.
		activity.photoString = CryptoUtils.md5(bean.toString());
		Intent intent = new Intent();
		intent.putExtras(bundle);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();

		// The upload response becomes the task's result.
		return new QuestionService().uploadVideo(videoPath);
	}

	@Override
	public void onSuccess(ResponseBean bean) {
		// The response object is read as a raw HashMap. A missing key yields null, which
		// submitQuestion then receives; a non-String value makes the cast throw
		// ClassCastException.
		HashMap map = (HashMap) bean.getObject();
		String imgUrl = (String) map.get("c_question_img");
		String videoUrl = (String) map.get("c_question_video_url");
		String videoSize = (String) map.get("c_question_video_size");
		String videoDur = (String) map.get("c_question_video_duration");
		// Passes questionType "1" with the uploaded media fields; the send listener's plain post
		// passes "0" and nulls instead.
		activity.submitQuestion(TApplication.getUserInfo().getUserNo(), content,
				shareType, imgUrl, "1", videoUrl, videoSize, videoDur);
	}

	@Override
	public void onFailure(ResponseBean bean) {
		ToastUtil.show(activity, bean.getInfo());

		Bundle bundle = new Bundle();
		Intent intent = new Intent();
		// The broadcast carries photoNames, the local event id, shareType under the article-id
		// key, status "0" and, added below, the text as prompt.
		intent.setAction("com.cybedor.diver.activity.barpost");
		intent.putExtra(activity.getString(R.string.activity_guide_posted),
				activity.photoNames);
		intent.putExtra(activity.getString(R.string.activity_guide_eventid),
				activity.getString(R.string.activity_sendbar_eventid));
		intent.putExtra(activity.getString(R.string.activity_guide_status), "0");
		intent.putExtra(activity.getString(R.string.activity_finish_article_id),
				shareType);

		// The failure copy uses type "0" instead of "1" and records shareType as theme info.
		QuestionBean question = new QuestionBean();
		question.setQuestionId(activity
				.getString(R.string.activity_sendbar_eventid));
		question.setUserNo(TApplication.getUserInfo().getUserNo());
		question.setUserPortrait(TApplication.getUserInfo().getPortrait());
		question.setContent(TApplication.getUserInfo().getNickname());
		question.setQuestionContent(content);
		question.setImg("");
		question.setPraiseNum(0);
		question.setCollectNum(0);
		question.setType("0");
		question.setAnswerNum(0);
		question.setCreateTime(DateUtils.format(System.currentTimeMillis(),
				"yyyy-MM-dd HH:mm:ss"));
		question.setIsSure(TApplication.currentUser.getIsSure());
		question.setRosterId("1");
		question.setDiveNum(TApplication.currentUser.getDiveNum());
		question.setInstitutionNo(TApplication.currentUser.getInstitutionNo());
		question.setLevelNo(TApplication.currentUser.getLevelNo());
		question.setIsCollect(0);
		question.setIsLove(0);
		question.setThemeInfo(shareType);
		question.setRelType("0");
		question.setThemeId("1");
		question.setQuestionType("1");
		question.setVideoUrl("");
		question.setVideoSize("");
		question.setVideoDuration("");
		question.setVideoExtra(videoPath);
		bundle.putSerializable(
				activity.getString(R.string.activity_bundle_parcel_properties),
				question);

		// The cache lives in the main preferences file with the current user number appended, so
		// each user keeps a separate list.
		activity.preferences = activity
				.getSharedPreferences(TApplication.appContext
						.getString(R.string.shared_preferences_main)
						+ TApplication.currentUser.getUserNo(), Context.MODE_PRIVATE);
		ArrayList<Object> postList = new ArrayList<Object>();
		// The key is CACHE_KEY_POST_LIST with the digit 2 appended by string concatenation. It is
		// the same key that SendBarTask's mode-2 failure writes.
		String key = activity
				.getString(R.string.CACHE_KEY_POST_LIST) + 2;
		postList = CacheStore.loadList(activity.preferences, key);
		// Inserting at index 0 keeps the newest unsent post first in the cached list.
		postList.add(0, question);
		// remove() drops only this key, so the other entries in this preferences file survive and
		// the list is saved afresh.
		activity.preferences.edit().remove(key).commit();
		CacheStore
				.saveList(activity.preferences,
						activity.getString(R.string.CACHE_KEY_POST_LIST)
								+ 2, postList);
		intent.putExtra(activity.getString(R.string.activity_guide_prompt),
				content);
		ToastUtil.show(TApplication.appContext, bean.getInfo().toString());

		// The broadcast goes out only after the cached list has been rewritten.
		activity.sendBroadcast(intent);
	}
}
