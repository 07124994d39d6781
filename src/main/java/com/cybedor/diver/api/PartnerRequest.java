package com.cybedor.diver.api;

import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.DiveRecordBean2;
import com.cybedor.diver.bean.RankBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.helper.UserChecker;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CacheStore;

import java.util.HashMap;

public class PartnerRequest {


	/**
	 * 查找潜水记录
	 * 
	 * @param cUserNo
	 *            用户Id
	 * @param year
	 *            年
	 * @return
	 */
	public ResponseBean findDivingRecordByYear(String cUserNo, String year) {
		HashMap<String, String> params = ApiClient.buildParams("partnerOutService.searchDivingRecordByYear");
		params.put("cUserNo", cUserNo);
		params.put("createYear", year);

		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		// Only the "datalist" entry of the response is parsed into DiveRecordBean2 items.
		BaseBean.dispatchBeanByKey(bean, DiveRecordBean2.class, "datalist");
		return bean;
	}

	/**
	 * 排行榜
	 * 
	 * @param cUserNo
	 *            用户Id
	 * @param single
	 *            是否缓存结果
	 * @param type
	 *            排行榜类型
	 * @return
	 */
	public ResponseBean findRanking(String cUserNo,
			boolean single, String type) {
		// The method string, followed by the board type, is also used as the cache key below, so
		// keep the two identical as spelled.
		HashMap<String, String> params = ApiClient.buildParams("questionOutService.fingRanking");
		params.put("c_user_no", cUserNo);
		params.put("type", type);

		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		// The cache is written only when single is true and the user check passes. Parsing happens
		// regardless, unlike most requests.
		if (UserChecker.isOfficialUser(bean) && single) {
			CacheStore.open(TApplication.currentUser.getUserNo(), 0).putString(
					"questionOutService.fingRanking" + type, (String) bean.getObject());
		}
		
		BaseBean.dispatchBeanByKey(bean, RankBean.class, "datalist");
		return bean;
	}

	/** The year chart's name for findDivingRecordByYear. */
	public ResponseBean getRecordsByYear(String cUserNo, String year) {
		return findDivingRecordByYear(cUserNo, year);
	}
}
