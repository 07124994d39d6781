/*
 * Client calls for questions and answers, their praises and collects, video upload and diving
 * record deletion. Each method fills a parameter map for a named server method through
 * ApiClient.buildParams, sends it with ApiRequestTimeout and returns the ResponseBean. Lookups
 * that UserChecker accepts may first store the raw reply in the current user's CacheStore. They
 * then dispatch it into QuestionBean, AnswerBean or LoveBean items. uploadVideo alone skips
 * ApiClient and posts a file straight to the file host.
 */
package com.cybedor.diver.api;

import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ArticleBean;
import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.LoveBean;
import com.cybedor.diver.bean.AnswerBean;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.helper.UserChecker;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.util.MultipartUploader;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;

import com.quavalia.util.json.JsonUtils;

public class QuestionService {

	/**
	 * @category 完成问答
	 */
	public ResponseBean addQuestion(String userNo, String content, String img,
			String title, String type_Id, String ios_id, String content_type, String c_video_url, String c_video_size,String c_video_duration) {
		HashMap<String, String> params = ApiClient.buildParams("questionOutService.addQuestion");
		params.put("c_question_c_user_no", userNo);
		params.put("c_question_content", content);
		// title is sent under type and content_type under n_question_type. Each optional field,
		// the three video fields included, is sent only when not empty.
		params.put("type", title);
		ApiClient.putIfNotEmpty(params, "c_question_ios_id", ios_id);
		ApiClient.putIfNotEmpty(params, "c_question_img", img);
		ApiClient.putIfNotEmpty(params, "n_question_type_id", type_Id);
		ApiClient.putIfNotEmpty(params, "n_question_type", content_type);
		ApiClient.putIfNotEmpty(params, "c_question_video_url", c_video_url);
		ApiClient.putIfNotEmpty(params, "c_question_video_size", c_video_size);
		ApiClient.putIfNotEmpty(params,"c_question_video_duration", c_video_duration);

		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		// The reply is dispatched into an ArticleBean whatever its status, with no isOfficialUser
		// check.
		BaseBean.dispatchBean(bean, ArticleBean.class);
		return bean;
	}
	
	/**
	 * @category 完成问答回复
	 */
	public ResponseBean addAnswer(String content, String questionId, String uid, String img, String parentNo, String parentId){
		HashMap<String, String> params = ApiClient.buildParams("questionOutService.addAnswer");
		params.put("c_answer_content", content);
		params.put("n_question_id", questionId);
		params.put("c_answer_c_user_no", uid);
		// img is put even when null or empty, unlike the two parent fields, which are sent only
		// when not empty.
		params.put("c_answer_img", img);
		ApiClient.putIfNotEmpty(params, "c_answer_parent_c_user_no", parentNo);
		ApiClient.putIfNotEmpty(params, "n_answer_parent_id", parentId);
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		return bean;
	}
	
	/**
	 * @category 查找问答（列表）
	 */
	public ResponseBean findQuestions(String uid, String Page, String PageCount, boolean cache,
			String molds, String type, String themId_string, String id_string, String challengeId,String c_user_no){
		HashMap<String, String> params = ApiClient.buildParams("questionOutService.findQuestions");
		params.put("c_question_c_user_no", uid);
		params.put("page", Page);
		params.put("rows", PageCount);
		// app_v is always sent with the same fixed value, whatever the caller passes.
		params.put("app_v", "3.0");
		ApiClient.putIfNotEmpty(params, "n_question_type_id", themId_string);
		// molds is sent under type, and the argument named type under c_question_content.
		ApiClient.putIfNotEmpty(params, "type", molds);
		ApiClient.putIfNotEmpty(params, "c_question_content", type);
		ApiClient.putIfNotEmpty(params, "n_question_id", id_string);
		ApiClient.putIfNotEmpty(params, "n_question_theme_id", challengeId);
		ApiClient.putIfNotEmpty(params, "c_user_no", c_user_no);
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		if(UserChecker.isOfficialUser(bean)){
			// Page must not be null, since equals is called on it. Only page 1 is cached, and only
			// when cache is true. challengeId 2 uses one fixed key. Any other challengeId gets a
			// key joining molds and themId_string: molds 1 and themId_string 5 give
			// questionOutService.findQuestionsmoldString:1type:5, and a null part shows as null.
			if(Page.equals("1") && cache){
				// 缓存数据
				CacheStore cs = CacheStore.getInstance(TApplication.currentUser.getUserNo(), 0);
				if(!TextUtils.isEmpty(challengeId) && challengeId.equals("2")){
					cs.put("questionOutService.findQuestionsDiverActivity", (String) bean.getObject());
				}else{
					cs.put("questionOutService.findQuestionsmoldString:" + molds + "type:" + themId_string, (String) bean.getObject());
				}
			}
			// The question items are read from the reply's datalist key.
			BaseBean.dispatchBeanByKey(bean, QuestionBean.class, "datalist");
		}
		return bean;
	}
	
	/**
	 * @category 查找问答（详情）
	 */
	public ResponseBean findQuestion(String uid, String Page, String PageCount, String id, boolean cache){
		HashMap<String, String> params = ApiClient.buildParams("questionOutService.findQuestion");
		params.put("c_question_c_user_no", uid);
		params.put("n_question_id", id);
		params.put("page", Page);
		params.put("rows", PageCount);

		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		if(UserChecker.isOfficialUser(bean)){
			// Page 1 with cache true stores the raw reply under the method name plus the question
			// id; later pages are never cached.
			if(Page.equals("1") && cache){
				// 缓存数据
				CacheStore.getInstance(TApplication.currentUser.getUserNo(), 0).put(
				        "questionOutService.findQuestion" + id,
				        (String) bean.getObject());
			}
			// The answers come back as a list of AnswerBean items.
			BaseBean.dispatchBeanList(bean, AnswerBean.class);
		}
		return bean;
	}
	
	/**
	 * @category 删除问答
	 */
	public ResponseBean delQuestion(String id){
		HashMap<String, String> params = ApiClient.buildParams("questionOutService.delQuestion");
		params.put("n_question_id", id);
		ResponseBean info = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		return info;
	}
	
	/**
	 * @category 点赞/取消点赞问答回复
	 */
	public ResponseBean addLove(String state, String userNo, String reviewId,
			String type) {
		HashMap<String, String> params = ApiClient.buildParams("questionOutService.addLove");
		// c_love_state is left out for a null or empty state; TextUtils.isEmpty treats both alike.
		if (!TextUtils.isEmpty(state)) {
			params.put("c_love_state", state);
		}
		params.put("c_love_type", type);
		params.put("c_love_c_user_no", userNo);
		params.put("n_love_rel_id", reviewId);
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		return bean;
	}
	
	/**
	 * @category 点赞用户列表
	 */
	public ResponseBean findLoves(String reviewId, String state, String page,
			String rows, String userNo) {
		HashMap<String, String> params = ApiClient.buildParams("questionOutService.findLoves");
		params.put("n_question_id", reviewId);
		params.put("c_love_type", state);
		params.put("c_user_no", userNo);
		ApiClient.putIfNotEmpty(params, "page", page);
		ApiClient.putIfNotEmpty(params, "rows", rows);
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);

		// The cache key leaves out reviewId, type and page, so each accepted reply replaces the
		// one stored before. TogetherService.findSignUps writes this same key.
		if(UserChecker.isOfficialUser(bean)){
			// 缓存数据
			CacheStore.getInstance(TApplication.currentUser.getUserNo(), 0).put(
			        "questionOutService.findLoves", (String) bean.getObject());
			BaseBean.dispatchBeanByKey(bean, LoveBean.class, "datalist");
		}
		return bean;
	}
	
	/**
	 * @category 删除问答回复
	 */
	public ResponseBean delAnswer(String id) {
		HashMap<String, String> params = ApiClient.buildParams("questionOutService.delAnswer");
		params.put("n_answer_id", id);
		// The user number comes from TApplication.getUserInfo, not from an argument.
		params.put("c_user_no", TApplication.getUserInfo().getUserNo());
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		return bean;
	}

	/**
	 * @category 删除潜水记录
	 */
	public ResponseBean delDivingRecord(String id) {
		HashMap<String, String> params = ApiClient.buildParams("partnerOutService.delDivingRecord");
		params.put("diving_record_id", id);
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		return bean;
	}
	
	
	/**
	 * @category 完成问答收藏
	 */
	public ResponseBean addCollect(String state, String userNo, String reviewId, String type) {
		HashMap<String, String> params = ApiClient.buildParams("questionOutService.addCollect");
		params.put("c_collect_status", state);
		params.put("c_collect_c_user_no", userNo);
		params.put("n_collect_rel_id", reviewId);
		params.put("c_collect_type", type);
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		// On an accepted reply, the server's info is replaced by the local collect-success prompt.
		if(UserChecker.isOfficialUser(bean)){
			bean.setInfo(TApplication.appContext.getString(R.string.prompt_collect_success));
		}
		return bean;
	}
	
	/**
	 * @category 添加浏览量
	 */
	public ResponseBean addVisit(String id) {
		HashMap<String, String> params = ApiClient.buildParams("questionOutService.addVisit");
		params.put("n_question_id", id);
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		return bean;
	}
	
	
	/**
	 * @category 上传视频
	 */
	public ResponseBean uploadVideo(String path){
		// No buildParams here. The only part sent is the file, under "uploadFile", to the upload
		// URL on the file host.
		HashMap<String, String> params = new HashMap<String, String>();
        HashMap<String, File> files = new HashMap<String, File>();
        files.put("uploadFile", new File(path));
        MultipartUploader mu = new MultipartUploader();
        // The host comes from the diver.file.url system property, with a fixed default when it is
        // unset, followed by the fixed video upload path.
        final String url = System.getProperty("diver.file.url", "http://admin.app-service.example") + "/manage/uploadFile/videoUpload.do";
        String res = mu.upload(url, params, files);
        // A null reply returns this bean empty, with no status set.
        ResponseBean info = new ResponseBean();
        if(res != null){
            if(res.equals(TApplication.appContext.getString(R.string.http_unknown_host))){
                info.setStatus(TApplication.appContext.getString(R.string.http_unknown_host));
                info.setInfo(TApplication.appContext.getString(R.string.network_failed));
            }else{
                HashMap<String, String> resMap = new HashMap<String, String>();
                try {
                    resMap = JsonUtils.toMap(res);
                    info.setStatus(resMap.get("status"));
                    // configMap turns the status code into the message shown. An unknown code
                    // falls back to the default prompt.
                    if(TApplication.configMap.containsKey(resMap.get("status"))){
                        info.setInfo(TApplication.configMap.get(resMap.get("status")));
                    }else{
                        info.setInfo(TApplication.appContext.getString(R.string.prompt_status_defaul));
                    }

                    // On success the whole reply map, not a nested data object, goes into the
                    // bean.
                    if(resMap.get("status").equals(ApiClient.RESPONSE_SUCCESS)){
                        // 调用成功时行为
                        info.reflectFields(resMap);
                    }
                } catch (JSONException e) {
                    info.setStatus(TApplication.appContext.getString(R.string.http_json_exception));
                    info.setInfo(TApplication.appContext.getString(R.string.info_json_exception));
                    e.printStackTrace();
                }
            }
        }
        return info;
	}
	

	/** The record list's name for delDivingRecord. */
	public ResponseBean deleteRecord(String id) {
		return delDivingRecord(id);
	}
}
