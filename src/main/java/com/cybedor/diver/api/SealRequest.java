/*
 * Wraps the seal endpoints. Each method builds parameters with ApiClient.buildParams and posts
 * them through ApiClient.sendRequest. Query methods then turn the reply data into SealBean or
 * SealTemplateBean objects, but only when UserChecker.isOfficialUser accepts the reply. The two
 * list queries also store the raw reply in the current user's CacheStore, and only for the first
 * page of ten rows. deleteSeal and selectSeal return the reply without converting it.
 */
package com.cybedor.diver.api;

import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.SealBean;
import com.cybedor.diver.bean.SealTemplateBean;
import com.cybedor.diver.bean.helper.UserChecker;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CacheStore;

import java.util.HashMap;

/**
 * 说明：Seal网络请求
 */
public class SealRequest {

	/**
	 * 删除印章
	 * 
	 * @param sealId
	 *            印章id
	 * @return
	 */
	public ResponseBean deleteSeal(String sealId) {
		HashMap<String, String> params = ApiClient.buildParams("sealOutService.deleteSeal");
		params.put("seal_id", sealId);
		// Returned as received; no bean conversion and no caching.
		return ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
	}

	/**
	 * 查询图文印章详情
	 *
	 * @param cUserNo
	 *            用户Id
	 * @param templateId
	 *            印章模板id
	 * @return
	 */
	public ResponseBean findSealTemplateDetail(String cUserNo, String templateId) {
		HashMap<String, String> params = ApiClient.buildParams("sealOutService.sealTemlateDetail");
		params.put("seal_user_no", cUserNo);
		params.put("seal_template_id", templateId);

		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		// The data becomes a single SealTemplateBean only when the check passes; otherwise the
		// bean is returned unconverted.
		if (UserChecker.isOfficialUser(bean)) {
			BaseBean.dispatchBean(bean, SealTemplateBean.class);
		}
		return bean;
	}

	/**
	 * 查询印章列表
	 * 
	 * @param cUserNo
	 *            用户Id
	 * @param page
	 *            第几页
	 * @param rows
	 *            每页数
	 * @return
	 */
	public ResponseBean findAllSeals(String cUserNo, String page, String rows) {
		HashMap<String, String> params = ApiClient.buildParams("sealOutService.findAllSeal");
		params.put("seal_user_no", cUserNo);
		params.put("page", page);
		params.put("rows", rows);

		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		if (UserChecker.isOfficialUser(bean)) {
			// Only the default first page (page "1", rows "10") is cached. The key has no page or
			// user part because the store is opened per user. page and rows must be non-null here,
			// since equals is called on them.
			if (page.equals("1") && rows.equals("10")) {
				// The raw reply object is cached before the datalist entries are converted into
				// beans.
				CacheStore.open(TApplication.currentUser.getUserNo(), 0).putString(
						"sealOutService.findAllSeal", (String) bean.getObject());
			}
			BaseBean.dispatchBeanByKey(bean, SealBean.class, "datalist");
		}

		return bean;
	}

	/**
	 * 查询印章模板列表
	 * 
	 * @param cUserNo
	 *            用户Id
	 * @param status
	 *            模板状态
	 * @param page
	 *            第几页
	 * @param rows
	 *            每页数
	 * @return
	 */
	public ResponseBean findAllTemplates(String cUserNo, String status, String page,
			String rows) {
		HashMap<String, String> params = ApiClient.buildParams("sealOutService.findAllTemplate");
		params.put("page", page);
		params.put("rows", rows);
		params.put("template_user_no", cUserNo);
		params.put("seal_template_status", status);

		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);

		if (UserChecker.isOfficialUser(bean)) {
			// Same first-page rule as findAllSeals. status is not part of the cache key, so lists
			// for different template states share one entry.
			if (page.equals("1") && rows.equals("10")) {
				CacheStore.open(TApplication.currentUser.getUserNo(), 0).putString(
						"sealOutService.findAllTemplate", (String) bean.getObject());
			}
			BaseBean.dispatchBeanByKey(bean, SealTemplateBean.class, "datalist");
		}

		return bean;
	}

	/**
	 * 选择印章为使用
	 * 
	 * @param cUserNo
	 *            用户id
	 * @param sealId
	 *            印章id
	 * @return
	 */
	public ResponseBean selectSeal(String cUserNo, String sealId) {
		HashMap<String, String> params = ApiClient.buildParams("sealOutService.selectSeal");
		params.put("seal_id", sealId);
		params.put("seal_user_no", cUserNo);
		return ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
	}

	/**
	 * 创建一个印章
	 *
	 * @param cUserNo
	 *            用户id
	 * @param typeid
	 *            颜色种类id
	 * @param templateId
	 *            模板id
	 * @param textId
	 *            元素种类id
	 * @return
	 */
	public ResponseBean addSeal(String cUserNo, String typeid,
			String templateId, String textId) {
		HashMap<String, String> params = ApiClient.buildParams("sealOutService.addSeal");
		params.put("seal_template_color_type_id", typeid);
		params.put("seal_user_no", cUserNo);
		params.put("seal_template_id", templateId);
		params.put("seal_element_type_id", textId);
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		// The created seal is converted to a single SealBean when the reply is accepted.
		if (UserChecker.isOfficialUser(bean)) {
			BaseBean.dispatchBean(bean, SealBean.class);
		}
		return bean;
	}
}
