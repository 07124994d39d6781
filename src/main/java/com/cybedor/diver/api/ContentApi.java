/*
 * Wraps the content-listing and collect calls to the remote service. Each method fills a parameter
 * map from ApiClient.buildParams and sends it with the shared timeout. Only when
 * UserChecker.isOfficialUser accepts the response does the method post-process the payload, and it
 * returns the same ResponseBean either way. Four of the six list methods first store the raw JSON
 * string in a CacheStore scoped to the current user's number. The list methods then turn the
 * payload into beans, either through BaseBean.dispatchBeanList or by parsing the datalist array by
 * hand. Every method reads the user number from TApplication's current user.
 */
package com.cybedor.diver.api;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ActivityDetailBean;
import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.Blog;
import com.cybedor.diver.bean.DiveSiteBean;
import com.cybedor.diver.bean.EquipmentBean;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.TourBean;
import com.cybedor.diver.bean.helper.UserChecker;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CacheStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class ContentApi {


	/**
	 * 收藏/取消收藏
	 * @param rel_id 关联主键
	 * @param collectType  收藏类型
	 * @param collect_status 收藏状态
	 * @return
	 */
	public static ResponseBean addCollect(String rel_id, String collectType,
			String collect_status) {
		// One call serves both collect and uncollect: collect_status picks which. The user number
		// comes from TApplication.currentUser, not from a parameter.
		HashMap<String, String> params = ApiClient.buildParams("questionOutService.addCollect");
		params.put("c_collect_status", collect_status);
		params.put("c_collect_c_user_no", TApplication.currentUser.getUserNo());
		params.put("n_collect_rel_id", rel_id);
		params.put("c_collect_type", collectType);
		
		ResponseBean rb = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		// When the check passes, the server's info text is replaced by the app's own R.string.CT_2
		// message before the response goes back to the caller.
		if(UserChecker.isOfficialUser(rb)){
			rb.setInfo(TApplication.appContext.getString(R.string.CT_2));
		}
		return rb;
	}
	

	/**
	 * 潜点列表
	 * @param num  页码数
	 * @param numPerpage 每页条数
	 * @param regionName  潜点类型
	 * @param content 区域ID
	 * @return
	 */
	public ResponseBean findDiveSites(String num, String numPerpage, String regionName, String content) {
		HashMap<String, String> params = ApiClient.buildParams("diveSiteOutService.findDiveSites");
		
		params.put("c_user_no", TApplication.currentUser.getUserNo());
		params.put("language", ApiClient.currentLanguage());
		// collect_type is fixed at "1", alongside the caller's page, size, type and region values.
		ApiClient.putIfNotEmpty(params, "collect_type","1");
		ApiClient.putIfNotEmpty(params, "page", num);
		ApiClient.putIfNotEmpty(params, "rows", numPerpage);
		ApiClient.putIfNotEmpty(params, "dive_site_type",regionName);
		ApiClient.putIfNotEmpty(params, "dive_site_region_id",content);
		
		ResponseBean rb = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		if(UserChecker.isOfficialUser(rb)){
			// Only the first page at size 10 is cached; for example, num "3" or numPerpage "20"
			// skips the write. num and numPerpage must be non-null here, because equals is called
			// on them.
			if (num.equals("1")&& numPerpage.equals("10")) {
				CacheStore.getInstance(TApplication.currentUser.getUserNo(), 0).putString("diveSiteOutService.findDiveSites", (String) rb.getObject());
			}				
			BaseBean.dispatchBeanList(rb, DiveSiteBean.class);
		}
		return rb;
	}
	
	/**
	 * 查询设备列表
	 * @param page 第N页数
	 * @param rows  每页有多少条记录
	 * @param equipTypeId  设备分类
	 * @param brandId  品牌
	 * @param isNew 是否最新
	 * @return
	 */
	public ResponseBean searchEquips(String page,String rows, String equipTypeId, String brandId,String isNew){
		
		HashMap<String, String> params = ApiClient.buildParams("equipOutService.searchEquips");
		
		// The request takes the user number from TApplication.getUserInfo(), while the cache key
		// below takes it from TApplication.currentUser.
		params.put("cUserNo", TApplication.getUserInfo().getUserNo());
		params.put("language", ApiClient.currentLanguage());
		ApiClient.putIfNotEmpty(params, "equipTypeId", equipTypeId);
		ApiClient.putIfNotEmpty(params, "brandId", brandId);
		ApiClient.putIfNotEmpty(params, "isNew", isNew);
		ApiClient.putIfNotEmpty(params, "page", page);
		ApiClient.putIfNotEmpty(params, "rows", rows);
		ApiClient.putIfNotEmpty(params, "type", "1");
		 
		ResponseBean rb = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		if(UserChecker.isOfficialUser(rb)){
			// Every page is written under the same key, so the cache holds whichever page was
			// fetched last, not only the first.
			CacheStore.getInstance(TApplication.currentUser.getUserNo(), 0).putString("equipOutService.searchEquips", (String) rb.getObject());
			BaseBean.dispatchBeanList(rb, EquipmentBean.class);
		}
		return rb;
	}
	
	
	/**
	 * 查询话题列表
	 * @param num 第N页数
	 * @param numPerpage  每页有多少条记录
	 * @param typeStr 话题类型
	 * @return
	 */
	public ResponseBean findQuestions(String num, String numPerpage, String typeStr) {
		HashMap<String, String> params = ApiClient.buildParams("questionOutService.findQuestions");

		params.put("c_question_c_user_no", TApplication.currentUser.getUserNo());
		// The question type id and app_v "3.0" are put directly, while the paging values go
		// through putIfNotEmpty.
		params.put("n_question_type_id", typeStr);
		params.put("app_v", "3.0");
		
		ApiClient.putIfNotEmpty(params, "type", "2");
		ApiClient.putIfNotEmpty(params, "c_question_content", "");
		
		ApiClient.putIfNotEmpty(params, "page", num);
		ApiClient.putIfNotEmpty(params, "rows", numPerpage);

		ResponseBean rb = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		if(UserChecker.isOfficialUser(rb)){
			if (num.equals("1")) {
				// Only page "1" is cached, and the key is suffixed with typeStr, so each question
				// type keeps its own first page; for example, typeStr "4" is stored under
				// questionOutService.findQuestions24.
				CacheStore.getInstance(TApplication.currentUser.getUserNo(), 0).putString("questionOutService.findQuestions2" + typeStr, (String) rb.getObject());
			}
			BaseBean.dispatchBeanList(rb, QuestionBean.class);
		}
		return rb;
	}
	
	/**
	 * 旅行计划列表
	 * @param page  第N页数
	 * @param rows 每页有多少条记录
	 * @param region_id 区域ID
	 * @param collect_type 类型
	 * @return
	 */
	public ResponseBean findTours(String page, String rows, String region_id,String collect_type) {
		HashMap<String, String> params = ApiClient.buildParams("tourOutService.findTours");

		params.put("c_user_no", TApplication.currentUser.getUserNo());
		params.put("language", ApiClient.currentLanguage());
		ApiClient.putIfNotEmpty(params, "region_id", region_id);
		// The caller's collect_type is sent as the type parameter, while the collect_type
		// parameter itself is fixed at "1" below.
		ApiClient.putIfNotEmpty(params, "type", collect_type);
		ApiClient.putIfNotEmpty(params, "page", page);
		ApiClient.putIfNotEmpty(params, "rows", rows);
		ApiClient.putIfNotEmpty(params, "collect_type","1");
		ResponseBean rb = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		if(UserChecker.isOfficialUser(rb)){
			// Each page overwrites the single findTours cache entry.
			CacheStore.getInstance(TApplication.currentUser.getUserNo(), 0).putString("tourOutService.findTours", (String) rb.getObject());
			BaseBean.dispatchBeanList(rb, TourBean.class);
		}
		return rb;
	}

	/**
	 * 收藏的课程列表
	 * @param page 第N页数
	 * @param rows 每页有多少条记录
	 * @return the user's collected courses as ActivityDetailBean rows
	 */
	public ResponseBean findCourses(String page, String rows) {
		HashMap<String, String> params = ApiClient.buildParams("courseOutService.findCourses");

		params.put("c_user_no", TApplication.currentUser.getUserNo());
		ApiClient.putIfNotEmpty(params, "collect_type", "1");
		ApiClient.putIfNotEmpty(params, "page", page);
		ApiClient.putIfNotEmpty(params, "rows", rows);
		ResponseBean rb = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		if (UserChecker.isOfficialUser(rb)) {
			try {
				// The datalist array is parsed by hand: each element becomes one
				// ActivityDetailBean through fromJson, so a datalist of three objects yields a
				// three-element list. reflectFields then stores that list as the response payload.
				JSONArray list = new JSONObject((String) rb.getObject()).getJSONArray("datalist");
				ArrayList<ActivityDetailBean> courses = new ArrayList<ActivityDetailBean>();
				for (int i = 0; i < list.length(); i++) {
					courses.add(ActivityDetailBean.fromJson(list.getJSONObject(i)));
				}
				rb.reflectFields(courses);
			} catch (JSONException e) {
				// On a parse failure, reflectFields is never reached. The payload stays the raw
				// reply string, and only the status changes to the app's json_exception_status
				// text.
				rb.setStatus(TApplication.appContext.getString(R.string.json_exception_status));
			}
		}
		return rb;
	}

	/**
	 * 收藏的潜游记
	 * @param page 第N页数
	 * @param rows 每页有多少条记录
	 * @return the user's collected blogs as Blog rows
	 */
	public ResponseBean findBlogs(String page, String rows) {
		HashMap<String, String> params = ApiClient.buildParams("blogOutService.findBlogs");

		params.put("c_user_no", TApplication.currentUser.getUserNo());
		ApiClient.putIfNotEmpty(params, "collect_type", "1");
		ApiClient.putIfNotEmpty(params, "page", page);
		ApiClient.putIfNotEmpty(params, "rows", rows);
		ResponseBean rb = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		if (UserChecker.isOfficialUser(rb)) {
			try {
				// Same hand parsing as findCourses, producing Blog objects; no cache entry is
				// written for blogs.
				JSONArray list = new JSONObject((String) rb.getObject()).getJSONArray("datalist");
				ArrayList<Blog> blogs = new ArrayList<Blog>();
				for (int i = 0; i < list.length(); i++) {
					blogs.add(Blog.fromJson(list.getJSONObject(i)));
				}
				rb.reflectFields(blogs);
			} catch (JSONException e) {
				rb.setStatus(TApplication.appContext.getString(R.string.json_exception_status));
			}
		}
		return rb;
	}

}
