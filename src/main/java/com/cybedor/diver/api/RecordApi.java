/*
 * Wraps the dive-record, partner-confirmation and dive-site sync calls; each builds its parameters
 * with ApiClient.buildParams and sends them with the shared timeout. Some methods return the reply
 * unparsed. Others parse it into beans, or copy counters onto TApplication.currentUser once
 * UserChecker.isOfficialUser accepts it. findDiveSiteAll keeps a per-region site list and a
 * last-sync time in a CacheStore, and merges each reply into that list, so successive calls for
 * one region build on each other. The last two methods forward to searchWaitConfirmRecord and
 * confirmRecordAll.
 */
package com.cybedor.diver.api;

import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.DiveRecordBean;
import com.cybedor.diver.bean.DiveRecordBean3;
import com.cybedor.diver.bean.DiveSiteBean2;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.helper.UserChecker;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordApi {
	
	
	
	/**
	 * 扫二维码，获取潜友潜水记录
	 * @param inviteCode  用户二维码信息
	 * @param cUserNo 当前用户主键
	 * @return 
	 */
	public static ResponseBean addRecordByInviteCode(String cUserNo,String inviteCode){
		HashMap<String, String> params = ApiClient.buildParams("partnerOutService.addRecordByInviteCode");

		params.put("c_user_no", cUserNo);
		params.put("invitation_code", inviteCode);
		ResponseBean rb = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		// parseBean is applied with no UserChecker gate, unlike the list methods.
		BaseBean.parseBean(rb, DiveRecordBean.class);
		return rb;
	}
	
	
	
	/**
	 * 添加最爱时刻
	 * @param cUserNo 用户主键
	 * @param relId 关联的上传记录
	 * @param longitude 经度
	 * @param latitude 纬度
	 * @return 
	 */
	public ResponseBean addLongPressRecord(String cUserNo,String relId,String longitude,String latitude){
		
		HashMap<String, String> params = ApiClient.buildParams("partnerOutService.addLongPressRecord");

		params.put("c_user_no", cUserNo);
		params.put("rel_id", relId);
		// The coordinates go through putIfNotEmpty, while the user and record ids are put
		// directly.
		ApiClient.putIfNotEmpty(params, "longitude", longitude);
		ApiClient.putIfNotEmpty(params, "latitude", latitude);
		ResponseBean rb = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		
		// The reply is returned unparsed.
		return rb;
	}
	
	
	

	/**
	 * 根据用户主键查询各项记录数
	 * 
	 * @param cUserNo
	 *            用户主键
	 * @return 各项统计数
	 */
	public ResponseBean searchRecordNums(String cUserNo) {
		HashMap<String, String> params = ApiClient.buildParams("partnerOutService.searchRecordNums");

		params.put("cUserNo", cUserNo);
		ResponseBean rb = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);

		if (UserChecker.isOfficialUser(rb)) {

			try {
				// The counters are copied onto the shared current user, so any screen reading
				// TApplication.currentUser sees them after this call. optString yields "" for a
				// missing key, including wait_sure_count, which has no explicit default.
				JSONObject json = new JSONObject((String) rb.getObject());
				TApplication.currentUser.setCountTime(json.optString("countTime", ""));
				TApplication.currentUser.setCountDepth(json.optString("countDepth", ""));
				TApplication.currentUser.setRecordCount(json.optString("recordCount", ""));
				TApplication.currentUser.setWaitSureCount(json.optString("wait_sure_count"));
			} catch (JSONException e) {
				// A reply that is not a JSON object fails in the constructor, before any setter
				// runs, so the user's counters stay unchanged and rb is still returned.
				e.printStackTrace();
			}

		}
		return rb;
	}

	/**
	 * 潜水记录确认
	 * 
	 * @param recordId
	 *            潜水记录主键
	 * @param cUserNo
	 *            当前用户主键
	 * @param seal
	 *            图片
	 * @return 返回 潜水记录确认成功或失败
	 * @Param status 确认状态
	 */
	public static ResponseBean confirmRecord(String cUserNo, String recordId,
			String status, String seal, String initiate_type) {
		HashMap<String, String> params = ApiClient.buildParams("partnerOutService.confirmRecord");

		params.put("cUserNo", cUserNo);
		params.put("recordId", recordId);
		params.put("status", status);
		// seal and initiate_type go through putIfNotEmpty; status is put as given.
		ApiClient.putIfNotEmpty(params, "seal", seal);
		ApiClient.putIfNotEmpty(params, "initiate_type", initiate_type);
		ResponseBean rb = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		return rb;
	}

	public static ResponseBean searchWaitConfirmRecord(String cUserNo,
			String page, String rows) {

		HashMap<String, String> params = ApiClient.buildParams("partnerOutService.searchWaitConfirmRecord");

		params.put("cUserNo", cUserNo);
		ApiClient.putIfNotEmpty(params, "page", page);
		ApiClient.putIfNotEmpty(params, "rows", rows);
		// Every page overwrites the single searchWaitConfirmRecord cache entry.
		ApiClient.putIfNotEmpty(params, "app_v", "3.0");
		ResponseBean rb = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		if (UserChecker.isOfficialUser(rb)) {

			CacheStore.getInstance(TApplication.currentUser.getUserNo(), 0).putString(
					"partnerOutService.searchWaitConfirmRecord",
					(String) rb.getObject());
			BaseBean.dispatchBeanList(rb, DiveRecordBean3.class);
		}

		return rb;
	}

	/**
	 * 潜水记录全部确认
	 * 
	 * @param cUserNo
	 *            当前用户主键
	 * @param seal
	 *            图片
	 * @return 返回 潜水记录确认成功或失败
	 */
	public static ResponseBean confirmRecordAll(String cUserNo, String seal) {
		HashMap<String, String> params = ApiClient.buildParams("partnerOutService.confirmRecordAll");

		params.put("cUserNo", cUserNo);
		// Unlike confirmRecord, seal is put directly here.
		params.put("seal", seal);
		ResponseBean rb = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);

		if (UserChecker.isOfficialUser(rb)) {

			try {
				// Updates the same counters as searchRecordNums except wait_sure_count, which this
				// call leaves as it was.
				JSONObject json = new JSONObject((String) rb.getObject());
				TApplication.currentUser.setCountTime(json.optString("countTime", ""));
				TApplication.currentUser.setCountDepth(json.optString("countDepth", ""));
				TApplication.currentUser.setRecordCount(json.optString("recordCount", ""));
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return rb;
	}

	public ResponseBean delLongPressRecord(String long_press_record_id) {

		HashMap<String, String> params = ApiClient.buildParams("partnerOutService.delLongPressRecord");

		// Only the record id is sent; no user number goes with it.
		params.put("long_press_record_id", long_press_record_id);
		ResponseBean rb = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		return rb;
	}


	/**
	 * 指定区域的全部潜点，按上次更新时间增量获取
	 * @param region_id 区域ID
	 * @return
	 */
	public ResponseBean findDiveSiteAll(String region_id) {

		HashMap<String, String> params = ApiClient.buildParams("diveSiteOutService.findDiveSiteAll");
		// This cache is keyed by the app's account resource string, not by the current user's
		// number as in the list caches.
		CacheStore cache = CacheStore.getInstance(TApplication.appContext.getString(R.string.account), 0);
		// An empty cached list for the region forces the epoch time even if a sync time is stored,
		// so the stored time is used only when there is a list to merge into.
		params.put("dive_site_update_time",
				TextUtils.isEmpty(cache.getString("diveSiteOutService.findDiveSiteAll" + region_id, "")) ?
						"1970-01-01 00:00:00" : cache.getString(TApplication.appContext.getString(R.string.local_dive_site_date) + region_id, "1970-01-01 00:00:00"));

		params.put("dive_site_region_id", region_id);

		ResponseBean rb = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		if (UserChecker.isOfficialUser(rb)) {
			// A reply to a stored time holds only the sites changed since then: each replaces the
			// cached site with its id or joins the cached list, and the merged list is cached and
			// handed on as the region's sites.
			String cached = cache.getString("diveSiteOutService.findDiveSiteAll" + region_id, "");
			// changedSites stays -1 when there was no cached list or the merge failed, and
			// otherwise becomes the reply's site count. It decides below whether the sync time
			// moves.
			int changedSites = -1;
			if (!TextUtils.isEmpty(cached)) {
				try {
					JSONObject merged = new JSONObject(cached);
					JSONArray sites = merged.getJSONArray("datalist");
					JSONArray changed = new JSONObject((String) rb.getObject()).getJSONArray("datalist");
					// Linear search by dive_site_id: if a match is found, at is its index and put
					// replaces it; if not, at ends equal to sites.length() and put appends. For
					// example, cached [A,B] with reply [B',C] gives [A,B',C].
					for (int i = 0; i < changed.length(); i++) {
						JSONObject site = changed.getJSONObject(i);
						int at = 0;
						while (at < sites.length() && !sites.getJSONObject(at).optString("dive_site_id")
								.equals(site.optString("dive_site_id"))) {
							at++;
						}
						sites.put(at, site);
					}
					changedSites = changed.length();
					// reflectFields swaps the reply for the merged JSON text, so the cache write
					// and the bean dispatch below both see the full list.
					rb.reflectFields(merged.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Stores either the first reply or the merged list as the region's base for the next
			// call.
			cache.putString("diveSiteOutService.findDiveSiteAll" + region_id, (String) rb.getObject());
			// After this call, the payload is an ArrayList of DiveSiteBean2, which the cast below
			// relies on.
			BaseBean.dispatchBeanByKey(rb, DiveSiteBean2.class, "datalist");

			// The sync time advances only when the list is non-empty and the reply was not an
			// empty merge. A first fetch (-1) of 50 sites stamps the device time, while a later
			// reply with 0 sites keeps the old time.
			if (changedSites != 0 && ((ArrayList<DiveSiteBean2>) rb.getObject()).size() > 0) {
				cache.putString(TApplication.appContext.getString(R.string.local_dive_site_date) + region_id,
						DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
			}
		}
		return rb;
	}
	
	

	/** The waiting-records page's name for searchWaitConfirmRecord. */
	public static ResponseBean searchWaitConfirmRecords(String cUserNo, String page, String rows) {
		return searchWaitConfirmRecord(cUserNo, page, rows);
	}

	/** Clearing the waiting list confirms every waiting record (confirmRecordAll). */
	public static ResponseBean clearRecords(String cUserNo, String seal) {
		return confirmRecordAll(cUserNo, seal);
	}
}
