/*
 * Client calls for the friend circle (posts, comments and praises), plus photo upload, venue group
 * photos, community search and one question call. Each request method fills a parameter map for a
 * named server method through ApiClient.buildParams, sends it with ApiRequestTimeout and returns
 * the ResponseBean, often after turning the body into beans. New posts and comments are built
 * locally from the arguments, the current user held in TApplication and the device clock, so a
 * caller gets a ready bean back. Deletes send the request and then queue local cleanup Runnables
 * on SerialTaskExecutor, whatever the reply.
 */
package com.cybedor.diver.api;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ArticleBean;
import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.CommunityBean;
import com.cybedor.diver.bean.PhotoGroupBean;
import com.cybedor.diver.bean.PostBean;
import com.cybedor.diver.bean.PraiseBean;
import com.cybedor.diver.bean.CommentBean2;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.helper.UserChecker;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.SerialTaskExecutor;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.util.CrashReporter;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.MultipartUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

import com.quavalia.util.json.JsonUtils;

/**
 * Friend-circle calls. Several methods compare the status with ApiClient.RESPONSE_SUCCESS
 * themselves instead of isOfficialUser, and build beans by hand from the JSON map.
 */
public class FriendCircleService {
	/**
	 * @category 上传图片， 返回地址
	 */
	public ResponseBean uploadFile(String path){
		HashMap<String, String> params = ApiClient.buildParams("uploadFile.upload");
		params.put("key", "1.0");

		HashMap<String, File> files = new HashMap<String, File>();
		files.put("uploadFile", new File(path));
		MultipartUploader mu = new MultipartUploader();
		// The upload endpoint comes from the diver.api.url system property, with a fixed default
		// when it is unset. The params and the file go out together as one multipart request.
		final String url = System.getProperty("diver.api.url", "http://api.app-service.example/router/rest");
		String res = mu.upload(url, params, files);
		// A leading byte order mark would break the JSON parse, so it is dropped. A null reply
		// skips this step and all parsing below, and an empty ResponseBean with no status is
		// returned.
		if(res != null && res.startsWith("\ufeff")){
			res = res.substring(1);
		}

		ResponseBean info = new ResponseBean();
		if(res != null){
			// A reply equal to the http_unknown_host resource text is treated as a network failure
			// and is not parsed as JSON.
			if(res.equals(TApplication.appContext.getString(R.string.http_unknown_host))){
				info.setStatus(TApplication.appContext.getString(R.string.http_unknown_host));
				info.setInfo(TApplication.appContext.getString(R.string.network_failed));
			}else{
				HashMap<String, String> resMap = new HashMap<String, String>();
				try {
					resMap = JsonUtils.toMap(res);
					info.setStatus(resMap.get("status"));
					info.setInfo(resMap.get("info"));

					// Only on success is the nested data object merged into the map. The bean's
					// object then becomes the uploadFileURL string alone, not the whole map.
					if(resMap.get("status").equals(ApiClient.RESPONSE_SUCCESS)){
						// 调用成功时行为
						resMap.putAll(JsonUtils.toMap(resMap.get("data")));
						info.reflectFields((Object) resMap.get("uploadFileURL"));
					}
				} catch (JSONException e) {
					// Malformed JSON replaces the status and info with the json-exception resource
					// texts, whatever the server sent.
					info.setStatus(TApplication.appContext.getString(R.string.http_json_exception));
					info.setInfo(TApplication.appContext.getString(R.string.info_json_exception));
					e.printStackTrace();
				}
			}
		}
		return info;
	}

	/**
	 * 删除动态
	 * @param n_user_id : 删除动态发起者用户ＩＤ
	 * @param n_article_id : 动态文章ＩＤ
	 */
	public ResponseBean delFriendCircle(String n_user_id, String n_article_id){
		HashMap<String, String> params = ApiClient.buildParams("friendCircleService.delFriendCircle");
		params.put("n_user_id", n_user_id);
		params.put("n_article_id", n_article_id);
		// The three cleanups are queued after the request returns and whatever its status. The
		// local copy of the post, its comments and its praises are dropped even when the server
		// refused the delete.
		ResponseBean result = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		SerialTaskExecutor.execute(new DeleteCircleTask(this, n_article_id));
		SerialTaskExecutor.execute(new RefreshCircleTask(this, n_article_id));
		SerialTaskExecutor.execute(new RefreshPraiseTask(this, n_article_id));
		return result;
	}

	/**
	 * @category 发动态
	 */
	public ResponseBean addFriendCircle(String n_user_id, String c_content,
			String c_has_photos, String c_photo_url) {
		CrashReporter.logTrace("hasPhotos ==> " + c_has_photos);
		HashMap<String, String> params = ApiClient.buildParams("friendCircleService.addFriendCircle");
		params.put("n_user_id", n_user_id);
		params.put("c_content", c_content);
		params.put("c_has_photos", c_has_photos);
		// c_photo_urls is sent only when not empty, while c_has_photos is always put, even if
		// null.
		ApiClient.putIfNotEmpty(params, "c_photo_urls", c_photo_url);
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		// Only a success reply is parsed. Its object must be a JSON string that carries the new
		// n_article_id.
		if (bean.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {
			try {
				HashMap<String, String> resMap = JsonUtils.toMap(
						(String) bean.getObject());
				PostBean post = new PostBean();
				// PostBean fields are used as they stand: nick name holds the article id, title
				// the user id, summary the userinfo id and category the post time.
				// findFriendCircles fills them the same way.
				post.setNickName(resMap.get("n_article_id"));
				// the text goes where the rows and details read it
				post.setUserInfoId(c_content);
				post.setTitle(n_user_id);
				post.setSummary(TApplication.currentUser.getUserInfoId());
				// userId takes the nick name here, as findFriendCircles stores nickName there, and
				// userName repeats that same nick name.
				post.setUserId(TApplication.currentUser.getNickName());
				post.setPortrait(TApplication.currentUser.getPortrait());
				// The post time is the device clock when the reply arrives, not a server value.
				post.setCategory(DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
				post.setImages(c_photo_url);
				post.setUserName(TApplication.currentUser.getNickName());
				// After this call the bean carries the built PostBean instead of the parsed reply
				// map.
				bean.reflectFields(post);
			} catch (JSONException e) {
				bean.setStatus(TApplication.appContext
						.getString(R.string.http_json_exception));
				bean.setInfo(TApplication.appContext
						.getString(R.string.info_json_exception));
				e.printStackTrace();
			}
		}
		return bean;
	}

	/**
	 * @category 提交评论
	 */
	public ResponseBean addFriendCircleComment(String n_commentuser_id,
			String n_article_id, String c_comment_cont, String n_usercommended_id, String n_userinfo_id) {
		HashMap<String, String> params = ApiClient.buildParams("friendCircleCommentService.addFriendCircleComment");
		params.put("n_commentuser_id", n_commentuser_id);
		params.put("n_article_id", n_article_id);
		params.put("c_comment_cont", c_comment_cont);
		// n_userinfo_id is never sent; it only fills the replied-to name in the local comment.
		// n_usercommended_id is sent only when not empty.
		ApiClient.putIfNotEmpty(params, "n_usercommended_id", n_usercommended_id);
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		if (bean.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {
			try {
				HashMap<String, String> resMap = JsonUtils.toMap(
						(String) bean.getObject());
				CommentBean2 post = new CommentBean2();
				// Only the comment id comes from the reply; everything else comes from the
				// arguments, the current user and the device clock.
				post.setCommentId(resMap.get("n_comment_id"));
				post.setPostsId(n_article_id);
				post.setUserId(n_commentuser_id);
				post.setUserCommentId(n_usercommended_id);
				post.setUserCommentName(n_userinfo_id);
				post.setCommentContent(c_comment_cont);
				post.setUserInfoId(TApplication.currentUser.getUserInfoId());
				post.setNickName(TApplication.currentUser.getNickName());
				post.setPortrait(TApplication.currentUser.getPortrait());
				post.setCommentTime(DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
				bean.reflectFields(post);
			} catch (JSONException e) {
				bean.setStatus(TApplication.appContext
						.getString(R.string.http_json_exception));
				bean.setInfo(TApplication.appContext
						.getString(R.string.info_json_exception));
				e.printStackTrace();
			}
		}
		return bean;
	}


	/**
	 * @category 动态列表
	 */
	public ResponseBean findFriendCircles(String user_no, String pageSize, String pageNum, String o_id, String o_a, String filter_user_id) {
		HashMap<String, String> params = ApiClient.buildParams("friendCircleService.findFriendsCricles");
		params.put("n_user_id", user_no);
		// Only n_user_id is always sent; paging, sort column, sort direction and the filter user
		// are added only when not empty.
		ApiClient.putIfNotEmpty(params, "numPerPage", pageSize);
		ApiClient.putIfNotEmpty(params, "pageNum", pageNum);
		ApiClient.putIfNotEmpty(params, "order_by_column", o_id);
		ApiClient.putIfNotEmpty(params, "order_by_asc", o_a);
		ApiClient.putIfNotEmpty(params, "filter_user_id", filter_user_id);
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		if (bean.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {
			try {
				HashMap<String, String> resMap = JsonUtils.toMap(
						(String) bean.getObject());
				ArrayList<PostBean> allPostList = new ArrayList<PostBean>();
				// datalist holds one map per post. Each post's comment_data_list and
				// parise_data_list are themselves JSON strings, so they are parsed again inside
				// the loop.
				ArrayList<HashMap<String, String>> postList = JsonUtils.toMapList(
						resMap.get("datalist"));
				for (int i = 0; i < postList.size(); i++) {
					PostBean post = new PostBean();
					// Same field layout as addFriendCircle builds; in addition, tag holds
					// cover_photo.
					post.setNickName(postList.get(i).get("n_article_id"));
					post.setUserInfoId(postList.get(i).get("c_content"));
					post.setTitle(postList.get(i).get("n_user_id"));
					post.setSummary(postList.get(i).get("n_userinfo_id"));
					post.setImages(postList.get(i).get("c_photo_url"));
					post.setUserId(postList.get(i).get("nickName"));
					post.setPortrait(postList.get(i).get("ofUserImage"));
					post.setCategory(postList.get(i).get("t_crt_tm"));
					post.setTag(postList.get(i).get("cover_photo"));
					ArrayList<HashMap<String, String>> commentList = JsonUtils.toMapList(
							postList.get(i).get("comment_data_list"));
					ArrayList<CommentBean2> commentBeans = new ArrayList<CommentBean2>();
					// Kept per post, these map a commenter's user id to the nick name and portrait
					// seen so far. With them a reply can name the user it answers without another
					// request.
					HashMap<String, String> userIds = new HashMap<String, String>();
					HashMap<String, String> headUrlIds = new HashMap<String, String>();
					for (int j = 0; j < commentList.size(); j++) {
						CommentBean2 com = new CommentBean2();
						com.setPostsId(commentList.get(j).get("n_article_id"));
						com.setUserId(commentList.get(j).get(
								"n_commentuser_id"));
						com.setUserInfoId(commentList.get(j).get("n_userinfo_id"));
						com.setCommentId(commentList.get(j).get("n_comment_id"));
						com.setNickName(commentList.get(j).get("nickName"));
						com.setCommentContent(commentList.get(j).get(
								"c_comment_cont"));
						com.setCommentTime(commentList.get(j).get("t_comment_tm"));
						com.setPortrait(commentList.get(j).get(
								"ofUserImage"));
						com.setUserCommentId(commentList.get(j).get(
								"n_usercommended_id"));
						// The lookup runs before this comment's own entries are added, so only
						// earlier comments can resolve a target. For example, u1 comments, then u2
						// replies with n_usercommended_id u1, and the reply gets u1's nick and
						// portrait. A reply whose target has no earlier comment in this post keeps
						// no name or portrait.
						if (userIds.containsKey(com.getUserCommentId())) {
							com.setUserCommentName(userIds.get(com.getUserCommentId()));
						}
						if (headUrlIds.containsKey(com.getUserCommentId())) {
							com.setUserCommentPortrait(headUrlIds.get(com.getUserCommentId()));
						}
						// A user who comments again overwrites both entries, so later replies see
						// that user's latest nick and portrait.
						userIds.put(com.getUserId(), com.getNickName());
						headUrlIds.put(com.getUserId(), com.getPortrait());

						commentBeans.add(com);
					}
					post.setComments(commentBeans);
					// 点赞数据
					ArrayList<HashMap<String, String>> praiseList = JsonUtils.toMapList(
							postList.get(i).get("parise_data_list"));
					ArrayList<PraiseBean> praiseBeans = new ArrayList<PraiseBean>();
					for (int j = 0; j < praiseList.size(); j++) {
						PraiseBean praiseBean = new PraiseBean();
						// Each praise points back to its post through the article id, which the
						// post holds in its nick name field.
						praiseBean.setMessageId(post.getNickName());
						praiseBean.setUserId(praiseList.get(j).get("n_user_id"));
						praiseBean.setUserInfoId(praiseList.get(j).get("n_userinfo_id"));
						praiseBean.setNickName(praiseList.get(j).get("nickName"));
						praiseBean.setPraiseTime(praiseList.get(j).get("creationDate"));
						praiseBean.setPortrait(praiseList.get(j).get("ofUserImage"));
						praiseBeans.add(praiseBean);
					}
					// Praises travel in the attachments field, and comments travel in the comments
					// field.
					post.setAttachments(praiseBeans);
					allPostList.add(post);
				}
				// On success the bean ends up carrying the list of posts, one per datalist entry,
				// in server order.
				bean.reflectFields(allPostList);

			} catch (JSONException e) {
				bean.setStatus(TApplication.appContext
						.getString(R.string.http_json_exception));
				bean.setInfo(TApplication.appContext
						.getString(R.string.info_json_exception));
				e.printStackTrace();
			}

		}
		return bean;
	}
	
	/**
	 * @category 查询潜店相册分享
	 */
	public ResponseBean searchGroupPhotos(String venueId) {
        HashMap<String, String> params = ApiClient.buildParams("groupPhotoService.searchAllGroupPhoto");
        // venueId is sent under app_v, and only when it is not empty.
        ApiClient.putIfNotEmpty(params, "app_v", venueId);
	    ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
        // On an accepted reply, the raw JSON body is first cached under the method name plus
        // venueId (a null id yields the text null). It is then parsed into PhotoGroupBean items.
        if(UserChecker.isOfficialUser(bean)){
            // 缓存数据
            CacheStore.getInstance(TApplication.currentUser.getUserNo(), 0).put(
                    "groupPhotoService.searchAllGroupPhoto" + venueId, (String) bean.getObject());
            BaseBean.dispatchBeanList(bean, PhotoGroupBean.class);
        }
        return bean;
	}

	/** Communities whose name or description holds the keyword, a page at a time, as CommunityBean. */
	public ResponseBean searchCommunities(String keyword, String page, String rows) {
		HashMap<String, String> params = ApiClient.buildParams("communityOutService.searchCommunities");
		// keyword, page and rows are put even when null or empty.
		params.put("content", keyword);
		params.put("page", page);
		params.put("rows", rows);
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		if (UserChecker.isOfficialUser(bean)) {
			BaseBean.dispatchBeanByKey(bean, CommunityBean.class, "datalist");
		}
		return bean;
	}

	/**
	 * @category 删除评论
	 */
	public ResponseBean delFriendCircleComment(String n_commentuser_id,
			String n_comment_id) {
		HashMap<String, String> params = ApiClient.buildParams("friendCircleCommentService.delFriendCircleComment");
		params.put("n_commentuser_id", n_commentuser_id);
		params.put("n_comment_id", n_comment_id);
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		// The local cleanup is queued whatever the reply. The comment id is what
		// RefreshCommentTask receives.
		SerialTaskExecutor.execute(new RefreshCommentTask(this, n_comment_id));
		return bean;
	}
	
	/**
	 * @category 完成问答
	 */
	public ResponseBean addQuestion(String userNo, String content, String img,
			String title, String type_Id, String ios_id) {
		HashMap<String, String> params = ApiClient.buildParams("questionOutService.addQuestion");
		params.put("c_question_c_user_no", userNo);
		params.put("c_question_content", content);
		// title is sent under type, while ios_id, img and type_Id are added only when not empty.
		params.put("type", title);
		ApiClient.putIfNotEmpty(params, "c_question_ios_id", ios_id);
		ApiClient.putIfNotEmpty(params, "c_question_img", img);
		ApiClient.putIfNotEmpty(params, "n_question_type_id", type_Id);
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		// The reply is dispatched into an ArticleBean without the isOfficialUser check that the
		// lookups use.
		BaseBean.dispatchBean(bean, ArticleBean.class);
		return bean;
	}

	/**
	 * @category 点赞
	 */
	public ResponseBean praiseFriendCircle(String n_user_id,
			String n_article_id) {
		HashMap<String, String> params = ApiClient.buildParams("friendCircleService.praiseFriendCircle");
		params.put("n_user_id", n_user_id);
		params.put("n_article_id", n_article_id);
		// Praise and its undo differ only in the server method name, and neither touches local
		// storage.
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		return bean;
	}

	/**
	 * @category 取消点赞
	 */
	public ResponseBean offPraiseFriendCircle(String n_user_id,
			String n_article_id) {
		HashMap<String, String> params = ApiClient.buildParams("friendCircleService.offPraiseFriendCircle");
		params.put("n_user_id", n_user_id);
		params.put("n_article_id", n_article_id);
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		return bean;
	}

	/**
	 * The post editors' names for addFriendCircle: the current user posts the content with the
	 * given photo flag and photo addresses. The last argument (the text post's type, the image
	 * post's address) is not sent; addFriendCircle has no field for it.
	 */
	public ResponseBean postTextDynamic(String hasPhotos, String photoUrls, String content, String postType) {
		return addFriendCircle(TApplication.currentUser.getUserId(), content, hasPhotos, photoUrls);
	}

	public ResponseBean postImageDynamic(String hasPhotos, String photoUrls, String content, String address) {
		return addFriendCircle(TApplication.currentUser.getUserId(), content, hasPhotos, photoUrls);
	}
}
