/*
 * Posts a circle entry (mode 1) or a bar question (mode 2) for SendBarActivity as a
 * BaseRequestTask. Without media, compute builds a pending PostBean or QuestionBean, sets it as
 * the activity result, finishes the activity and calls buildPhotoString before
 * QuestionService.addQuestion; with media it only adopts imageUrl as photoNames. onSuccess
 * broadcasts the circle or barpost action with status "2" and the server's id. onFailure
 * broadcasts status "0" and prepends an unsent copy to the user's cached post list. The send
 * listener sets the activity's mode and draft flag, and compute and the callbacks then read them.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cybedor.diver.R;
import com.cybedor.diver.api.QuestionService;
import com.cybedor.diver.bean.ArticleBean;
import com.cybedor.diver.bean.PostBean;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.UploadImageBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.util.CryptoUtils;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class SendBarTask extends BaseRequestTask {

	final SendBarActivity activity;
	/**
	 * Image URL from a video upload; it becomes photoNames only when the activity has media.
	 */
	private final String imageUrl;
	private final String content;
	/**
	 * "1" after a video upload and "0" for a plain post, as SendAppointmentTask and the send
	 * listener pass it.
	 */
	private final String questionType;
	/**
	 * videoUrl, videoSize and videoDuration are null for a plain post and hold the upload's values
	 * otherwise. They reach addQuestion and the mode-2 beans.
	 */
	private final String videoUrl;
	private final String videoSize;
	private final String videoDuration;
	/**
	 * The poster's user number, sent to addQuestion; the cached copies take theirs from
	 * TApplication instead.
	 */
	private final String userNo;
	private final String shareType;

	SendBarTask(SendBarActivity activity, String imageUrl, String content,
			String questionType, String videoUrl, String videoSize,
			String videoDuration, String userNo, String shareType) {
		this.activity = activity;
		this.imageUrl = imageUrl;
		this.content = content;
		this.questionType = questionType;
		this.videoUrl = videoUrl;
		this.videoSize = videoSize;
		this.videoDuration = videoDuration;
		this.userNo = userNo;
		this.shareType = shareType;
	}

	/**
	 * In the no-media path the caller gets its result and the activity finishes before addQuestion
	 * is sent.
	 */
	@Override
	public ResponseBean compute() {
		// The "add" placeholder is dropped from the copy, so it never reaches photoList; the grid's
		// own list, which the main thread lays out meanwhile, is left as it is.
		activity.photoList.addAll(activity.photosView.photos);
		// remove(Object) takes out only the first element equal to the placeholder.
		activity.photoList.remove(activity.addPlaceholderItem);
		// The pictures have no address until buildPhotoString uploads them, so the pending post
		// carries none (photoNames stays empty) until the sent broadcast gives them.

		// With media attached, photoNames is replaced by imageUrl and no result is returned; the
		// activity stays open.
		if(activity.hasMedia){
			activity.photoNames = imageUrl;
		} else {
			Bundle bundle = new Bundle();
			// An unknown mode leaves the bundle empty, but the result is still set and the
			// activity still finishes.
			switch (activity.mode) {
			case 1:
				PostBean bean = new PostBean();
				// PostBean fields carry data other than their names suggest: nickName holds the
				// local event id, userInfoId the text, title the user id, userId the nick name and
				// category the create time.
				bean.setNickName(activity
						.getString(R.string.activity_sendbar_eventid));
				bean.setUserInfoId(content);
				bean.setStatus("1");
				bean.setTitle(TApplication.getUserInfo().getUserId());
				bean.setSummary(TApplication.currentUser.getSummary());
				// the row shows the poster's nick name from userId, as the circle's loaded posts fill it
				bean.setUserId(TApplication.currentUser.getNickName());
				bean.setPortrait(TApplication.currentUser.getPortrait());
				bean.setCategory(DateUtils.format(System.currentTimeMillis(),
						"yyyy-MM-dd HH:mm:ss"));
				bean.setImages(activity.photoNames);
				bean.setContent(TApplication.currentUser.getContent());
				bundle.putSerializable(
						activity.getString(R.string.source_cache_notify),
						bean);
				// photoString is the MD5 of the bean's toString; it is computed before
				// buildPhotoString runs and is sent to addQuestion unchanged.
				activity.photoString = CryptoUtils.md5(bean.toString());
				break;
			case 2:
				QuestionBean question = new QuestionBean();
				question.setQuestionId(activity
						.getString(R.string.activity_sendbar_eventid));
				question.setUserNo(TApplication.getUserInfo().getUserNo());
				question.setUserPortrait(TApplication.getUserInfo().getPortrait());
				// the row shows the poster's nick name from content, as the bar's loaded posts fill it
				question.setContent(TApplication.getUserInfo().getNickname());
				question.setQuestionContent(content);
				question.setImg(activity.photoNames);
				question.setPraiseNum(0);
				question.setCollectNum(0);
				question.setType("1");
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
				// Unlike SendAppointmentTask's bean, the question type and video fields come from
				// the constructor, so they are null for a plain post.
				question.setQuestionType(questionType);
				question.setVideoUrl(videoUrl);
				question.setVideoSize(videoSize);
				question.setVideoDuration(videoDuration);
				question.setThemeId("1");
				bundle.putSerializable(
						activity.getString(R.string.extra_data_post),
						question);
				activity.photoString = CryptoUtils.md5(question.toString());
				break;
			default:
				break;
			}
			Intent intent = new Intent();
			intent.putExtras(bundle);
			// setResult must come before finish() for the caller to receive the bean.
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
			// The ArrayList constructor copies photoList, so buildPhotoString gets its own list
			// rather than the field.
			activity.buildPhotoString(new ArrayList<UploadImageBean>(activity.photoList));
		}
		// photoNames, draft and photoString are read from the activity here, after
		// buildPhotoString has returned.
		return (new QuestionService()).addQuestion(userNo, content,
				activity.photoNames, shareType, activity.draft,
				activity.photoString, questionType, videoUrl, videoSize,
				videoDuration);
	}

	@Override
	public void onSuccess(ResponseBean bean) {
		// The response object must be an ArticleBean, or the cast throws.
		ArticleBean article = (ArticleBean) bean.getObject();

		Intent intent = new Intent();
		switch (activity.mode) {
		case 1:
			// Mode 1 reports operation code "06_01" and broadcasts the circle action with the
			// server's article id; mode 2 reports "01_05" and the barpost action with the question
			// id.
			OperaSubmitter.submit("06_01");
			intent.setAction("com.cybedor.diver.activity.circle");
			intent.putExtra(
					activity.getString(R.string.activity_guide_posted),
					activity.photoNames);
			intent.putExtra(
					activity.getString(R.string.activity_guide_eventid),
					article.getArticleId());
			// Status "2" goes with the server id here, against status "0" and the local event id
			// in onFailure.
			intent.putExtra(activity.getString(R.string.activity_guide_status),
					"2");
			break;
		case 2:
			OperaSubmitter.submit("01_05");
			intent.setAction("com.cybedor.diver.activity.barpost");
			intent.putExtra(
					activity.getString(R.string.activity_guide_posted),
					activity.photoNames);
			intent.putExtra(
					activity.getString(R.string.activity_guide_eventid),
					article.getQuestionId());
			intent.putExtra(activity.getString(R.string.activity_guide_status),
					"2");
			break;
		// Any other mode broadcasts an intent with no action, carrying only the prompt.
		default:
			break;
		}
		intent.putExtra(activity.getString(R.string.activity_guide_prompt),
				content);
		ToastUtil.show(TApplication.appContext, bean.getInfo().toString());
		activity.sendBroadcast(intent);

	}

	@Override
	public void onFailure(ResponseBean bean) {
		Bundle bundle = new Bundle();
		// Rebuilds the joined names from the photos' paths (which the send-again uploads), skipping
		// items whose image path is "add"; with media, photoNames keeps the imageUrl compute gave it.
		if (!activity.hasMedia) {
			activity.photoNames = "";
		}
		// Example: image paths a.jpg, add, b.jpg give "a.jpg,b.jpg" when there is no media.
		for (int i = 0; i < activity.photoList.size(); i++) {
			if (!activity.photoList.get(i).getImagePath().equals("add")) {
				if (i == 0) {
					activity.photoNames += activity.photoList.get(i)
							.getImagePath();
				} else {
					activity.photoNames += ","
							+ activity.photoList.get(i).getImagePath();
				}
			}
		}
		Intent intent = new Intent();
		switch (activity.mode) {
		case 1:
			// Both modes broadcast status "0" with the local event id and shareType under the
			// article-id key, then cache an unsent copy for this user.
			intent.setAction("com.cybedor.diver.activity.circle");
			intent.putExtra(
					activity.getString(R.string.activity_guide_posted),
					activity.photoNames);
			intent.putExtra(
					activity.getString(R.string.activity_guide_eventid),
					activity.getString(R.string.activity_sendbar_eventid));
			intent.putExtra(activity.getString(R.string.activity_guide_status),
					"0");
			intent.putExtra(
					activity.getString(R.string.activity_finish_article_id),
					shareType);

			// The unsent post keeps status "0" and carries shareType as extra.
			PostBean post = new PostBean();
			post.setNickName(activity
					.getString(R.string.activity_sendbar_eventid));
			post.setUserInfoId(content);
			post.setStatus("0");
			post.setTitle(TApplication.getUserInfo().getUserId());
			post.setSummary(TApplication.currentUser.getSummary());
			post.setUserId(TApplication.currentUser.getNickName());
			post.setPortrait(TApplication.currentUser.getPortrait());
			post.setCategory(DateUtils.format(System.currentTimeMillis(),
					"yyyy-MM-dd HH:mm:ss"));
			post.setImages(activity.photoNames);
			post.setContent(TApplication.currentUser.getContent());
			post.setExtra(shareType);
			bundle.putSerializable(
					activity.getString(R.string.activity_bundle_parcel_properties),
					post);
			// Circle posts are cached in the circle preferences file, suffixed with the user
			// number, under CACHE_KEY_POST_LIST plus 1; bar posts go to the main file under plus
			// 2.
			activity.preferences = activity
					.getSharedPreferences(TApplication.appContext
							.getString(R.string.shared_preferences_circle)
							+ TApplication.currentUser.getUserNo(),
							Context.MODE_PRIVATE);
			ArrayList<Object> postList = new ArrayList<Object>();
			String key = activity
					.getString(R.string.CACHE_KEY_POST_LIST)
					+ 1;
			// The loaded list replaces the empty one, and the new post is inserted at index 0, so
			// the newest comes first.
			postList = CacheStore.loadList(activity.preferences, key);
			postList.add(0, post);
			// clear() empties the whole circle preferences file before the list is saved again, so
			// any other keys in that file are lost; the bar branch removes only its own key.
			activity.preferences.edit().clear().commit();
			CacheStore
					.saveList(activity.preferences,
							activity.getString(
									R.string.CACHE_KEY_POST_LIST)
									+ 1, postList);
			break;
		case 2:
			intent.setAction("com.cybedor.diver.activity.barpost");
			intent.putExtra(
					activity.getString(R.string.activity_guide_posted),
					activity.photoNames);
			intent.putExtra(
					activity.getString(R.string.activity_guide_eventid),
					activity.getString(R.string.activity_sendbar_eventid));
			intent.putExtra(activity.getString(R.string.activity_guide_status),
					"0");
			intent.putExtra(
					activity.getString(R.string.activity_finish_article_id),
					shareType);

			// The bar copy has type "0", shareType as theme info, relType "0" and the video fields
			// given to the task; its img is the rebuilt photoNames.
			QuestionBean question = new QuestionBean();
			question.setQuestionId(activity
					.getString(R.string.activity_sendbar_eventid));
			question.setUserNo(TApplication.getUserInfo().getUserNo());
			question.setUserPortrait(TApplication.getUserInfo().getPortrait());
			question.setContent(TApplication.getUserInfo().getNickname());
			question.setQuestionContent(content);
			question.setImg(activity.photoNames);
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
			question.setQuestionType(questionType);
			question.setVideoUrl(videoUrl);
			question.setVideoSize(videoSize);
			question.setVideoDuration(videoDuration);
			question.setThemeId("1");
			bundle.putSerializable(
					activity.getString(R.string.activity_bundle_parcel_properties),
					question);
			activity.preferences = activity
					.getSharedPreferences(TApplication.appContext
							.getString(R.string.shared_preferences_main)
							+ TApplication.currentUser.getUserNo(),
							Context.MODE_PRIVATE);
			ArrayList<Object> postBarList = new ArrayList<Object>();
			String keyBar = activity
					.getString(R.string.CACHE_KEY_POST_LIST)
					+ 2;
			postBarList = CacheStore.loadList(activity.preferences, keyBar);
			postBarList.add(0, question);
			// Only keyBar is removed, so the rest of the main preferences file stays as it was.
			activity.preferences.edit().remove(keyBar).commit();
			CacheStore
					.saveList(activity.preferences,
							activity.getString(
									R.string.CACHE_KEY_POST_LIST)
									+ 2, postBarList);
			break;
		default:
			break;
		}
		intent.putExtra(activity.getString(R.string.activity_guide_prompt),
				content);
		ToastUtil.show(TApplication.appContext, bean.getInfo().toString());
		// The broadcast goes out only after the cached list has been rewritten.
		activity.sendBroadcast(intent);
	}
}
