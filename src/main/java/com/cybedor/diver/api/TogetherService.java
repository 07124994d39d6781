/*
 * Client calls for together entries, each with a start and end place, a day count and a start
 * time. The calls cover creating, listing, showing and updating entries, plus sign-ups, collects
 * and comments. Accepted list and detail replies may first be cached in the current user's
 * CacheStore. They are then dispatched into ActivityBean, SignUpBean or CommentBean items.
 */
package com.cybedor.diver.api;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ActivityBean;
import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.CommentBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.SignUpBean;
import com.cybedor.diver.bean.helper.UserChecker;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CacheStore;

import java.util.HashMap;

/**
 * Wraps the togetherOutService calls. Each method builds its map with ApiClient.buildParams and
 * passes it to sendRequest with the same ApiRequestTimeout argument. The ResponseBean is returned whatever its
 * status.
 */
public class TogetherService {

	/**
	 * @category 发起同去请求
	 */
	public ResponseBean addTogether(ActivityBean bean){
		HashMap<String, String> params = ApiClient.buildParams("togetherOutService.addTogether");
		// Every ActivityBean field except the image is put even when null; c_img is sent only when
		// not empty.
		params.put("c_start_local", bean.getStartLocal());
		params.put("c_end_local", bean.getEndLocal());
		params.put("n_number_days", bean.getDays());
		params.put("c_content", bean.getContent());
		params.put("c_user_no", bean.getUserNo());
		params.put("c_user_nick", bean.getNickName());
		params.put("t_start_time", bean.getStartTime());
		params.put("c_start_local_id", bean.getStartLocalId());
		params.put("c_title", bean.getTitle());
		ApiClient.putIfNotEmpty(params, "c_img", bean.getImg());
		ResponseBean info = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		// The reply is dispatched into an ActivityBean without the isOfficialUser check.
		BaseBean.dispatchBean(info, ActivityBean.class);
		return info;
	}
	
	/**
	 * @category 删除同去评论
	 */
	public ResponseBean delTogetherComment(String id){
		HashMap<String, String> params = ApiClient.buildParams("togetherOutService.delTogetherComment");
		params.put("c_id", id);
		// The user number comes from TApplication.getUserInfo, not from an argument.
		params.put("c_user_no", TApplication.getUserInfo().getUserNo());
		ResponseBean info = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		return info;
	}

	/**
     * @category 同去报名用户列表
     */
	public ResponseBean findSignUps(String id, String userNo) {
		HashMap<String, String> params = ApiClient.buildParams("togetherOutService.findSignUps");
		params.put("n_sign_up_rel_id", id);
		params.put("c_user_no", userNo);
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		// The cache key is questionOutService.findLoves, the same key QuestionService.findLoves
		// writes, so the two calls replace each other's entry.
		if(UserChecker.isOfficialUser(bean)){
			// 缓存数据
			CacheStore.getInstance(TApplication.currentUser.getUserNo(), 0).put(
			        "questionOutService.findLoves", (String) bean.getObject());
			BaseBean.dispatchBeanByKey(bean, SignUpBean.class, "datalist");
		}
		return bean;
	}
	
	/**
     * @category 完成同去报名
     */
	public ResponseBean addSignUp(String userNo, String relId, String type){
		HashMap<String, String> params = ApiClient.buildParams("togetherOutService.addSignUp");
		params.put("c_user_no", userNo);
		params.put("n_sign_up_rel_id", relId);
		params.put("c_sign_up_rel_status", type);
		ResponseBean info = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		return info;
	}
	
	/**
	 * @category 完成同去收藏
	 */
	public ResponseBean addCollect(String state, String userNo, String relId) {
		// Collects go through the question service's addCollect method, with c_collect_type fixed
		// to 7 instead of passed in.
		HashMap<String, String> params = ApiClient.buildParams("questionOutService.addCollect");
		params.put("c_collect_status", state);
		params.put("c_collect_c_user_no", userNo);
		params.put("n_collect_rel_id", relId);
		params.put("c_collect_type", "7");
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		if(UserChecker.isOfficialUser(bean)){
			bean.setInfo(TApplication.appContext.getString(R.string.prompt_collect_success));
		}
		return bean;
	}
	
	/**
	 * @category 添加同去评论
	 */
	public ResponseBean addTogetherComment(String content, String togetherId, String userNo, String img, String parentNo, String parentId){
		HashMap<String, String> params = ApiClient.buildParams("togetherOutService.addTogetherComment");
		params.put("c_content", content);
		params.put("c_together_id", togetherId);
		params.put("c_user_no", userNo);
		ApiClient.putIfNotEmpty(params, "c_img", img);
		ApiClient.putIfNotEmpty(params, "c_parent_c_user_no", parentNo);
		ApiClient.putIfNotEmpty(params, "c_parent_id", parentId);
		ResponseBean info = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		return info;
	}
	
	/**
	 * @category 同去列表
	 */
	public ResponseBean findTogethers(String id, String page, String rows, String type, String content, String territory, String startTerritoryId, String otherUserNo){
		HashMap<String, String> params = ApiClient.buildParams("togetherOutService.findTogethers");
		params.put("c_user_no", id);
		params.put("page", page);
		params.put("rows", rows);
		ApiClient.putIfNotEmpty(params, "type", type);
		ApiClient.putIfNotEmpty(params, "content", content);
		// territory is sent under the plain key id.
		ApiClient.putIfNotEmpty(params, "id", territory);
		ApiClient.putIfNotEmpty(params, "c_start_local_id", startTerritoryId);
		ApiClient.putIfNotEmpty(params, "other_user_no", otherUserNo);
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		if(UserChecker.isOfficialUser(bean)){
			// page must not be null; rows is checked only once page is 1. Only page 1 with rows 10
			// is cached. The key joins type and startTerritoryId: type 2 and startTerritoryId 8
			// give togetherOutService.findTogethersmoldString:2local:8.
			if(page.equals("1") && rows.equals("10")){
				// 缓存数据
				CacheStore.getInstance(TApplication.currentUser.getUserNo(), 0).put(
				        "togetherOutService.findTogethersmoldString:" + type + "local:" +startTerritoryId,
				        (String) bean.getObject());
			}
			BaseBean.dispatchBeanByKey(bean, ActivityBean.class, "datalist");
		}
		return bean;
	}
	
	/**
	 * @category 同去详情
	 */
	public ResponseBean findTogether(String id, String page, String rows, String t_id, boolean cache) {
		HashMap<String, String> params = ApiClient.buildParams("togetherOutService.findTogether");
		params.put("c_user_no", id);
		params.put("c_together_id", t_id);
		params.put("page", page);
		params.put("rows", rows);
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		if(UserChecker.isOfficialUser(bean)){
			// The key reuses the questionOutService.findQuestion prefix of
			// QuestionService.findQuestion, so a together id and a question id of the same value
			// share one cache entry.
			if(page.equals("1") && cache){
				// 缓存数据
				CacheStore.getInstance(TApplication.currentUser.getUserNo(), 0).put(
				        "questionOutService.findQuestion" + t_id,
				        (String) bean.getObject());
			}
			// The comments come back as a list of CommentBean items.
			BaseBean.dispatchBeanList(bean, CommentBean.class);
		}
		return bean;
	}
	
	/**
	 * @category 修改同去
	 */
	public ResponseBean updateTogether(String id, String status, String isPrivate) {
		HashMap<String, String> params = ApiClient.buildParams("togetherOutService.updateTogether");
		params.put("c_id", id);
		// status and isPrivate are sent only when not empty, and isPrivate goes under c_enable.
		ApiClient.putIfNotEmpty(params, "c_status", status);
		ApiClient.putIfNotEmpty(params, "c_enable", isPrivate);
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		return bean;
	}
	
}
