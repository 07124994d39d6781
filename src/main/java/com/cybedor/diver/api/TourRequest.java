/*
 * Wraps the tour and dive-site endpoints. Parameters are built with ApiClient.buildParams and
 * posted through ApiClient.sendRequest. When UserChecker.isOfficialUser accepts a reply, query
 * methods save the raw reply string in the current user's CacheStore under a key starting with the
 * method name. They then convert the data into tour, type, region or site beans. Keys for filtered
 * lists append the region or type filter, so each filter keeps its own stored entry. Optional
 * filters go through putIfNotEmpty, so empty values are left out of the request.
 */
package com.cybedor.diver.api;

import android.text.TextUtils;

import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.DiveSiteBean;
import com.cybedor.diver.bean.DiveSiteTypeBean;
import com.cybedor.diver.bean.RegionTypeBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.TourBean;
import com.cybedor.diver.bean.TourTypeBean;
import com.cybedor.diver.bean.helper.UserChecker;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CacheStore;

import java.util.HashMap;

public class TourRequest {
	/**
	 * 查询用户报名的活动
	 * 
	 * @param cUserNo
	 *            用户id
	 * @param page
	 *            页数
	 * @param rows
	 *            每页条数
	 * @return
	 */
	public static ResponseBean searchSignUpTours(String cUserNo, String page, String rows) {
		HashMap<String, String> params = ApiClient.buildParams("tourOutService.searchSignUpTours");
		// Blank user id, page or rows are left out of the request.
		ApiClient.putIfNotEmpty(params, "cUserNo", cUserNo);
		ApiClient.putIfNotEmpty(params, "page", page);
		ApiClient.putIfNotEmpty(params, "rows", rows);

		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);

		if (UserChecker.isOfficialUser(bean)) {
			// Cached on every accepted reply whatever the page, so fetching a later page replaces
			// the stored entry.
			CacheStore.open(TApplication.currentUser.getUserNo(), 0).putString(
					"tourOutService.searchSignUpTours", (String) bean.getObject());
			BaseBean.dispatchBeanList(bean, TourBean.class);
		}
		return bean;
	}

	/**
	 * 活动列表
	 * 
	 * @param cUserNo
	 *            用户id
	 * @param page
	 *            页数
	 * @param rows
	 *            每页条数
	 * @param cRegionId
	 *            地区id
	 * @param type
	 *            活动类型
	 * @param content
	 *            标题关键字
	 * @param id
	 *            活动id
	 * @return
	 */
	public static ResponseBean findTours(String cUserNo, String page, String rows,
			String cRegionId, String type, String content, String id) {
		HashMap<String, String> params = ApiClient.buildParams("tourOutService.findTours");
		// Put directly, so the user id is sent even when empty, unlike the optional filters below.
		params.put("c_user_no", cUserNo);
		// Replaces the language entry buildParams already set with the same value.
		params.put("language", ApiClient.currentLanguage());
		ApiClient.putIfNotEmpty(params, "region_id", cRegionId);
		ApiClient.putIfNotEmpty(params, "type", type);
		ApiClient.putIfNotEmpty(params, "page", page);
		ApiClient.putIfNotEmpty(params, "rows", rows);
		ApiClient.putIfNotEmpty(params, "content", content);// 标题关键字
		ApiClient.putIfNotEmpty(params, "id", id);// 活动id
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);

		if (UserChecker.isOfficialUser(bean)) {
			// page and rows must be non-null here because equals is called on them, even though
			// putIfNotEmpty accepted empty values above. Only page "1" with rows "10" is cached.
			if (page.equals("1") && rows.equals("10")) {
				// Region wins over type. cRegionId "3" gives "tourOutService.findToursregionId=3"
				// whatever the type. Type "2" with no region gives
				// "tourOutService.findTourstype=2", and neither filter gives the bare method name.
				// content and id are not in the key.
				CacheStore.open(TApplication.currentUser.getUserNo(), 0).putString(
						TextUtils.isEmpty(cRegionId) ? (TextUtils.isEmpty(type) ? "tourOutService.findTours"
								: "tourOutService.findTourstype=" + type)
								: "tourOutService.findToursregionId=" + cRegionId,
								(String) bean.getObject());
			}
			BaseBean.dispatchBeanList(bean, TourBean.class);
		}

		return bean;
	}

	/**
	 * 增加分享次数
	 * 
	 * @param tourId
	 *            活动id
	 * @return
	 */
	public static ResponseBean addShare(String tourId) {
		HashMap<String, String> params = ApiClient.buildParams("tourOutService.addShare");
		params.put("tour_id", tourId);
		return ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
	}

	/**
	 * 活动类型列表
	 * 
	 * @param page
	 *            页数
	 * @param rows
	 *            每页的条数
	 * @return
	 */
	public static ResponseBean findTourTypes(String page, String rows) {
		HashMap<String, String> params = ApiClient.buildParams("tourOutService.findTourTypes");
		params.put("language", ApiClient.currentLanguage());
		ApiClient.putIfNotEmpty(params, "page", page);
		ApiClient.putIfNotEmpty(params, "rows", rows);
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);

		if (UserChecker.isOfficialUser(bean)) {
			// Cached on every accepted reply regardless of page or rows.
			CacheStore.open(TApplication.currentUser.getUserNo(), 0).putString(
					"tourOutService.findTourTypes", (String) bean.getObject());
			BaseBean.dispatchBeanList(bean, TourTypeBean.class);
		}
		return bean;
	}

	/**
	 * 查询地区-潜点类型
	 */
	public static ResponseBean findRegionSiteTypes() {
		HashMap<String, String> params = ApiClient.buildParams("diveSiteOutService.findRegionSiteTypes");
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		if (UserChecker.isOfficialUser(bean)) {
			CacheStore.open(TApplication.currentUser.getUserNo(), 0).putString(
					"diveSiteOutService.findRegionSiteTypes", (String) bean.getObject());
			// Region types are read from the datalist key, while the tour and site lists use
			// dispatchBeanList.
			BaseBean.dispatchBeanByKey(bean, RegionTypeBean.class, "datalist");
		}
		return bean;
	}

	/**
	 * 增加访问量
	 * 
	 * @param diveSiteId
	 *            潜点id
	 * @return
	 */
	public static ResponseBean addVisit(String diveSiteId) {
		HashMap<String, String> params = ApiClient.buildParams("diveSiteOutService.addVisit");
		params.put("dive_site_id", diveSiteId);

		return ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
	}

	/**
	 * 增加喜欢
	 * 
	 * @param cLoveState
	 *            喜欢标识
	 * @param nLoveRelId
	 *            喜欢关联的Id
	 * @param cLoveType
	 *            喜欢类型
	 * @return
	 */
	public ResponseBean addLove(String cLoveState, String nLoveRelId, String cLoveType) {
		HashMap<String, String> params = ApiClient.buildParams("questionOutService.addLove");
		// The love state is optional. Type, target id and user number are always put.
		if (!TextUtils.isEmpty(cLoveState)) {
			params.put("c_love_state", cLoveState);
		}
		params.put("c_love_type", cLoveType);
		// The user number comes from TApplication.getUserInfo(), so a signed-in user is needed;
		// getUserNo is called on its result directly.
		params.put("c_love_c_user_no", TApplication.getUserInfo().getUserNo());
		params.put("n_love_rel_id", nLoveRelId);
		return ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
	}

	/**
	 * 查询所有潜点类型
	 * @param userNo
	 *            用户id
	 * @param page
	 *            页
	 * @param rows
	 *            每页的条数
	 * @return
	 */
	public static ResponseBean findDiveSiteTypes(String userNo, String page,
	                                             String rows) {
		HashMap<String, String> params = ApiClient.buildParams("diveSiteOutService.findDiveSiteTypes");
		params.put("c_user_no", userNo);
		ApiClient.putIfNotEmpty(params, "page", page);
		ApiClient.putIfNotEmpty(params, "rows", rows);
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		if (UserChecker.isOfficialUser(bean)) {

			// page and rows must be non-null because equals is called on them. Only page "1" with
			// rows "10" is stored.
			if (page.equals("1") && rows.equals("10")) {
				CacheStore.open(TApplication.currentUser.getUserNo(), 0).putString(
						"diveSiteOutService.findDiveSiteTypes",
						(String) bean.getObject());
			}
			BaseBean.dispatchBeanList(bean, DiveSiteTypeBean.class);
		}

		return bean;
	}

	/**
	 * 查询所有的潜点
	 * @param userNo
	 *            用户id
	 * @param page
	 *            第几页
	 * @param rows
	 *            每页的条数
	 * @param diveSiteType
	 *            潜点类型
	 * @param regionId
	 *            地区id
	 * @param content
	 *            查询关键字
	 * @param diveSiteId
	 *            潜点id
	 * @return
	 */
	public static ResponseBean findDiveSites(String userNo, String page, String rows,
			String diveSiteType,String regionId, String content, String diveSiteId) {
		HashMap<String, String> params = ApiClient.buildParams("diveSiteOutService.findDiveSites");
		params.put("c_user_no", userNo);
		params.put("language", ApiClient.currentLanguage());
		ApiClient.putIfNotEmpty(params, "page", page);
		ApiClient.putIfNotEmpty(params, "rows", rows);
		ApiClient.putIfNotEmpty(params, "dive_site_type", diveSiteType);
		ApiClient.putIfNotEmpty(params, "dive_site_region_id", regionId);
		ApiClient.putIfNotEmpty(params, "content", content);
		ApiClient.putIfNotEmpty(params, "dive_site_id", diveSiteId);
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);

		if (UserChecker.isOfficialUser(bean)) {
			// Here an empty page also counts as the first page, and rows plays no part in the
			// check.
			if (TextUtils.isEmpty(page) || "1".equals(page)) {
				// Only the first page is cached. Region takes precedence over type:
				// regionId "7" gives "diveSiteOutService.findDiveSitesdiverRegionID=7". content
				// and diveSiteId are not in the key.
				CacheStore.open(TApplication.currentUser.getUserNo(), 0).putString(
						TextUtils.isEmpty(regionId) ? (TextUtils.isEmpty(diveSiteType) ?
								"diveSiteOutService.findDiveSites"
								: "diveSiteOutService.findDiveSitesdiverTypeID=" + diveSiteType)
								: "diveSiteOutService.findDiveSitesdiverRegionID=" + regionId, (String) bean.getObject());
			}

			BaseBean.dispatchBeanList(bean, DiveSiteBean.class);
		}
		return bean;
	}
}
