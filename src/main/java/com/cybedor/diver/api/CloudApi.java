/*
 * Requests for cloud records and the leave messages on them, written as instance methods over
 * ApiClient's static buildParams and sendRequest. Responses become AppointmentInfo or
 * LeaveMessageBean lists read from their "datalist" key. The list calls can also store the raw
 * JSON in the current user's CacheStore when the caller passes isCache true.
 */
package com.cybedor.diver.api;

import android.text.TextUtils;

import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.LeaveMessageBean;
import com.cybedor.diver.bean.AppointmentInfo;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.helper.UserChecker;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CacheStore;

import java.util.HashMap;

public class CloudApi {

    /**
     * 查询指定云关注记录列表
     */
    public ResponseBean findCloud(String c_cloud_id) {
        String key = "cloudOutService.cloudList";
        HashMap<String, String> params = ApiClient.buildParams(key);
        // findCloud uses the same cloudList service as listClouds, narrowed to one cloud id, and
        // its result is never cached.
        ApiClient.putIfNotEmpty(params, "c_cloud_id", c_cloud_id);
        ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
        BaseBean.dispatchBeanByKey(bean, AppointmentInfo.class, "datalist");
        return bean;
    }

    public ResponseBean addLeaveMessage(String leave_user_no, String leave_rel_id, String leave_content) {
        HashMap<String, String> params = ApiClient.buildParams("partnerOutService.addLeaveMessage");
        // The three fields are sent as given, with no language or current-user number added.
        params.put("leave_user_no", leave_user_no);
        params.put("leave_rel_id", leave_rel_id);
        params.put("leave_content", leave_content);
        return ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
    }

    /**
     * 查询关注的云记录列表或推荐云-从1查
     */
    public ResponseBean listClouds(String user_no, String page, String rows, boolean isCache, String c_cloud_dear_state,String content) {
        String key = "cloudOutService.cloudList";
        HashMap<String, String> params = ApiClient.buildParams(key);
        params.put("c_user_no", user_no);
        params.put("page", page);
        params.put("rows", rows);
        ApiClient.putIfNotEmpty(params,"c_cloud_dear_state", c_cloud_dear_state);
        ApiClient.putIfNotEmpty(params,"content", content);

        final ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
        // Caching needs both an accepted response and isCache true, but the dispatch below runs in
        // every case.
        if (UserChecker.isOfficialUser(bean) && isCache) {
            // A search is kept apart from the plain list. The plain list is stored under
            // "cloudOutService.cloudList", and a search with content under
            // "cloudOutService.cloudList1", since key + 1 appends the digit.
            if (TextUtils.isEmpty(content)) {
                CacheStore.getInstance(TApplication.currentUser.getUserNo(), 0).put(key, (String) bean.getObject());
            } else {
                CacheStore.getInstance(TApplication.currentUser.getUserNo(), 0).put(key + 1, (String) bean.getObject());
            }



        }
        BaseBean.dispatchBeanByKey(bean, AppointmentInfo.class, "datalist");
        return bean;
    }

    /**
     * 根据云id 获取留言的
     */
    public ResponseBean findLeaveMessages(String cloudId, boolean isCache) {
        String key = "partnerOutService.findLeaveMessages";
        HashMap<String, String> params = ApiClient.buildParams(key);
        params.put("c_cloud_id", cloudId);
        final ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
        if (UserChecker.isOfficialUser(bean)) {
            // The key does not include the cloud id, so only the most recently fetched cloud's
            // messages stay in the cache.
            if (isCache) {
                String json = (String) bean.getObject();
                CacheStore.getInstance(TApplication.currentUser.getUserNo(), 0).put(key, json);
            }
        }
        BaseBean.dispatchBeanByKey(bean, LeaveMessageBean.class, "datalist");
        return bean;
    }
}
