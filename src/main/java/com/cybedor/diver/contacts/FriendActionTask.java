/*
 * Background request that publishes one pending post, picked by position from the owner's shared
 * list, and then reconciles that list and a cached post list with the outcome. compute chooses a
 * path from the item's content. Video posts (question type "1") either reuse stored video metadata
 * or upload the video first and copy back its URL, thumbnail, size and duration. Posts with image
 * ids upload each image through the owner's joinIds, and anything else is sent as text only.
 * onSuccess marks the item sent (type "2"), while onFailure marks it failed (type "0") and moves
 * it to the top; both rewrite the cache after clearing the whole preference file.
 */
package com.cybedor.diver.contacts;

import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.api.QuestionService;
import com.cybedor.diver.bean.ArticleBean;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 发布问题后台请求
 * 
 *
 */
class FriendActionTask extends BaseRequestTask {
	final FriendItemView owner;

	private final int position;

	private final String userId;

	private final String questionContent;

	private final String address;

	private final String type;

	private final String theme;

	private final String ids;

	FriendActionTask(FriendItemView owner, int position,
			String userId, String questionContent, String address,
			String type, String theme, String ids) {
		this.owner = owner;
		this.position = position;
		this.userId = userId;
		this.questionContent = questionContent;
		this.address = address;
		this.type = type;
		this.theme = theme;
		this.ids = ids;
	}

	@Override
	public ResponseBean compute() {
		ResponseBean responseBean = null;
		/** 视频处理 */
		if (!TextUtils.isEmpty(owner.friends.get(position)
				.getQuestionType())
				&& owner.friends.get(position).getQuestionType()
						.equals("1")) {
			// When URL, size and duration are all present, the video is treated as already
			// uploaded, so only addQuestion runs, with the item's stored image as the thumbnail.
			if (!TextUtils.isEmpty(owner.friends.get(position)
					.getVideoUrl())
					&& !TextUtils.isEmpty(owner.friends.get(
							position).getVideoSize())
					&& !TextUtils.isEmpty(owner.friends
							.get(position).getVideoDuration())) {
				responseBean = new QuestionService().addQuestion(userId,
						questionContent, owner.friends.get(position)
								.getImg(), address, type, theme,
						owner.friends.get(position).getQuestionType(),
						owner.friends.get(position).getVideoUrl(),
						owner.friends.get(position).getVideoSize(),
						owner.friends.get(position).getVideoDuration());
			} else {
				// Otherwise the raw video from getVideoExtra is uploaded first. The post proceeds
				// only if the returned map holds a non-empty c_question_video_url.
				QuestionService questionService = new QuestionService();
				ResponseBean uploadBean = questionService
						.uploadVideo(owner.friends.get(position)
								.getVideoExtra());
				HashMap<String, String> map = (HashMap<String, String>) uploadBean
						.getObject();
				if (map != null
						&& map.containsKey("c_question_video_url")
						&& !TextUtils.isEmpty(map
								.get("c_question_video_url"))) {
					/** 上传成功 */
					String thumbnail = map.get("c_question_img");
					String videoUrl = map
							.get("c_question_video_url");
					String videoSize = map
							.get("c_question_video_size");
					String videoDuration = map
							.get("c_question_video_duration");
					// Writing the uploaded values back into the list item means a later run for
					// this item finds all three video fields set and takes the no-upload branch
					// above.
					owner.friends.get(position).setImg(
							thumbnail);
					owner.friends.get(position).setVideoUrl(
							videoUrl);
					owner.friends.get(position).setVideoSize(
							videoSize);
					owner.friends.get(position).setVideoDuration(
							videoDuration);
					/** 调用添加问题方法 */
					responseBean = new QuestionService().addQuestion(userId,
							questionContent, thumbnail, address, type,
							theme, "1", videoUrl, videoSize, videoDuration);
				} else {
					/** 视频上传出现错误 */
					responseBean = new ResponseBean();
					responseBean.setStatus("99999");
					responseBean
							.setInfo(owner.context
									.getString(R.string.problem_upload_toast));
					responseBean.reflectFields("");
				}
			}
		} else if (!TextUtils.isEmpty(ids)) {
			/** 图片处理 */
			String idss[] = null;
			// Comma-separated ids become separate uploads, e.g. "p1,p2" yields two entries while
			// "p1" yields a one-element array.
			if (ids.indexOf(",") != -1) {
				idss = ids.split(",");
			} else {
				idss = new String[] { ids };
			}
			// joinIds returns null as soon as one upload fails. On success it has already replaced
			// the item's image field with the joined server ids, which is why getImg is read here.
			if (owner.joinIds(idss, position) != null) {
				responseBean = new QuestionService().addQuestion(userId,
						questionContent, owner.friends.get(position)
								.getImg(), address, type, theme, null, null,
						null, null);
			} else {
				/** 图片上传出现错误 */
				responseBean = new ResponseBean();
				responseBean.setStatus("99999");
				responseBean
						.setInfo(owner.context
								.getString(R.string.problem_upload_toast));
				responseBean.reflectFields("");
			}
		} else {
			/** 文字处理 */
			responseBean = new QuestionService().addQuestion(userId,
					questionContent, "", address, type, theme, null,
					null, null, null);
		}
		// If neither the video nor the image branch applied, the post was sent as text with an
		// empty image argument.
		return responseBean;
	}

	@Override
	public void onSuccess(ResponseBean data) {
		// The server message is toasted before any list checks, so it appears even if the list no
		// longer matches.
		ToastUtil.show(TApplication.appContext, data.getInfo()
				.toString());
		// The ArticleBean supplies the server's question id. The list update below runs only while
		// the item at position still exists and is in the sending state "1".
		ArticleBean articleBean = (ArticleBean) data.getObject();
		/** 发送成功，更新数据列表 */
		if (owner.friends != null && position < owner.friends.size()
				&& !TextUtils.isEmpty(owner.friends.get(position).getType())
				&& owner.friends.get(position).getType().equals("1")) {
			/** 设置问题ID */
			owner.friends.get(position).setQuestionId(
					articleBean.getQuestionId());
			/** 转换状态 */
			owner.friends.get(position).setType("2");
			ArrayList<Object> articles = new ArrayList<Object>();
			// The cached list under the post-list key suffixed with 2 is indexed with the same
			// position as the in-memory list.
			articles = CacheStore.loadList(
					owner.prefs,
					owner.context.getString(R.string.CACHE_KEY_POST_LIST) + 2);
			if (articles != null && articles.size() > 0
					&& position < articles.size()) {
				// The sent entry leaves the cache. Failed entries (type "0") are then pruned from
				// the live list, and the remaining cached entries are put back at its top.
				articles.remove(position);
				/** 移除发送失败的条目 */
				for (int process = owner.friends.size() - 1; process >= 0; process--) {
					if (owner.friends.get(process).getType()
							.equals("0")) {
						owner.friends.remove(process);
					}
				}
				if (articles.size() > 0) {
					// Cached entries go in at indices 0, 1, 2…, so they keep their cached order
					// ahead of the existing items, e.g. cache [A,B] over list [S] gives [A,B,S].
					for (int process = 0; process < articles.size(); process++) {
						owner.friends.add(process,
								(QuestionBean) articles.get(process));
					}
				}
			}
			if (owner.prefs != null) {
				// clear() wipes every key in this preference file, not only the post-list key;
				// only the post list is written back.
				owner.prefs.edit().clear().commit();
				CacheStore.saveList(
						owner.prefs,
						owner.context.getString(R.string.CACHE_KEY_POST_LIST) + 2,
						articles);
			}
			owner.adapter
					.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure(ResponseBean data) {
		// Nothing changes unless the item at position still exists and is still in the sending
		// state "1".
		if (owner.friends == null || !(position < owner.friends.size())) {
			return;
		}
		QuestionBean friend = owner.friends
				.get(position);
		if (TextUtils.isEmpty(friend.getType())
				|| !friend.getType().equals("1")) {
			return;
		}
		ArrayList<Object> articles = new ArrayList<Object>();
		articles = CacheStore.loadList(
				owner.prefs,
				owner.context.getString(R.string.CACHE_KEY_POST_LIST) + 2);
		if (articles != null && articles.size() > 0
				&& position < articles.size()) {
			// The failed entry moves from position to the front of the cache, mirroring the
			// live-list move below, e.g. position 2 in [A,B,C] gives [C,A,B].
			Object adBean = articles
					.get(position);
			articles.remove(position);
			articles.add(0, adBean);
		}
		if (owner.prefs != null) {
			// As in onSuccess, the whole preference file is cleared before the post list is saved
			// again.
			owner.prefs.edit().clear().commit();
			CacheStore.saveList(
					owner.prefs,
					owner.context.getString(R.string.CACHE_KEY_POST_LIST) + 2,
					articles);
		}

		// Type "0" makes setPosition show the agree action, so ApproveClickListener can resend the
		// item. Moving it to index 0 shifts every row that was above it down by one position.
		friend.setType("0");
		owner.friends.remove(position);
		owner.friends.add(0, friend);
		owner.adapter.notifyDataSetChanged();
		ToastUtil.show(TApplication.appContext, data.getInfo()
				.toString());
	}
}
