/*
 * Wraps shop, region and coach queries plus a service-account follow call; each builds its
 * parameters with ApiClient.buildParams and sends them with the shared timeout. When
 * UserChecker.isOfficialUser accepts a reply, the list methods turn the payload into beans with
 * BaseBean.dispatchBeanList. findDiveShops and findShopDiveSites first cache the raw reply string
 * under the current user's number.
 */
package com.cybedor.diver.api;

import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.CategoryItem;
import com.cybedor.diver.bean.CoachInfo;
import com.cybedor.diver.bean.DiveSiteBean;
import com.cybedor.diver.bean.RegionBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.helper.UserChecker;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CacheStore;

import java.util.HashMap;

public class ShopApi {

	public static ResponseBean attentOrCancel(String serviceNumId,String operatType,String isReceive,String show){
       String cUserNo = TApplication.getUserInfo().getUserNo();
		
		// Sends the same method and parameters as ServiceNumApi.attentOrCancel and returns the
		// reply unparsed.
		HashMap<String, String> params = ApiClient.buildParams("serviceNumOutService.attentOrCancel");
		
		params.put("serviceNumId", serviceNumId);
		params.put("operatType", operatType);
		
		params.put("cUserNo", cUserNo);
		
		
		params.put("isReceive",isReceive);
		params.put("show",show);
	
		ResponseBean rb = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		return rb;
	}

	/**
	 * 区域列表
	 * @param region_update_time  区域修改时间，
	 * @return
	 */
	public ResponseBean findRegionAll(String region_update_time) {

		HashMap<String, String> params = ApiClient.buildParams("regionOutService.findRegionAll");
		params.put("language", ApiClient.currentLanguage());
		// region_update_time is put as given rather than through putIfNotEmpty.
		params.put("region_update_time", region_update_time);
		ResponseBean rb = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);

		if (UserChecker.isOfficialUser(rb)) {
			// Regions are converted to RegionBean with no cache write.
			BaseBean.dispatchBeanList(rb, RegionBean.class);}
		return rb;
	}
	
	
	/**
	 * 潜店列表
	 * @param page  页码数
	 * @param rows 每页条数
	 * @param region_name  区域
	 * @param content 内容
	 * @param id  潜店区域ID
	 * 
	 * @return
	 */
	public ResponseBean findDiveShops(String page, String rows, String region_name, String content,String id)
	{
		String cUserNo = TApplication.getUserInfo().getUserNo();
		
		HashMap<String,String> params = ApiClient.buildParams("diveShopOutService.findDiveShops");
		params.put("c_user_no", cUserNo);
		params.put("language", ApiClient.currentLanguage());
		ApiClient.putIfNotEmpty(params, "content", content); // 搜索内容
		ApiClient.putIfNotEmpty(params, "page", page);
		ApiClient.putIfNotEmpty(params, "rows", rows);
		ApiClient.putIfNotEmpty(params, "region_name", region_name); // 选择地区具体值
		ApiClient.putIfNotEmpty(params, "id", id);
		ResponseBean rb = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);

		if (UserChecker.isOfficialUser(rb)) {
			// Only page "1" is cached, and the key is suffixed with region_name, so each region
			// keeps its own first page. page must be non-null, because equals is called on it.
			if (page.equals("1")) {

				// The key uses the serviceNumOutService.searchServiceNum prefix even though the
				// request is findDiveShops, so readers of this cache must use that prefix.
				CacheStore.getInstance(TApplication.currentUser.getUserNo(), 0).putString("serviceNumOutService.searchServiceNum" + region_name, (String) rb.getObject());
			}

			BaseBean.dispatchBeanList(rb, CategoryItem.class);
		}
		return rb;
		
		
	}
	
	// 查询指定潜店的潜点列表
	public ResponseBean findShopDiveSites(String brandId) {
		
		String cUserNo = TApplication.getUserInfo().getUserNo();
		
		HashMap<String, String> params = ApiClient.buildParams("diveShopOutService.findDiveSites");
		params.put("c_user_no", cUserNo);
		params.put("language", ApiClient.currentLanguage());
		params.put("dive_shop_id", brandId);

		ResponseBean rb = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		
		if (UserChecker.isOfficialUser(rb)) {
				// The cache key includes the shop id, so each shop keeps its own sites.
				CacheStore.getInstance(TApplication.currentUser.getUserNo(), 0).putString(
						"diveShopOutService.findDiveSites" + brandId,(String) rb.getObject());
		
		BaseBean.dispatchBeanList(rb, DiveSiteBean.class);
		}
		return rb;
	}

	/**
	 * A shop's coach team, one page at a time.
	 */
	public static ResponseBean findShopCoaches(String shopId, String page, String rows) {
		HashMap<String, String> params = ApiClient.buildParams("diveShopOutService.findShopCoaches");
		params.put("dive_shop_id", shopId);
		// page and rows are put directly and nothing is cached; each call returns one page as
		// CoachInfo beans.
		params.put("page", page);
		params.put("rows", rows);
		ResponseBean rb = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		if (UserChecker.isOfficialUser(rb)) {
			BaseBean.dispatchBeanList(rb, CoachInfo.class);
		}
		return rb;
	}

}
