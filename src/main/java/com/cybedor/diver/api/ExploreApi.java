/*
 * Two explore requests. findExplore sends a user id and returns the raw response. findSpread
 * fetches spread items and, when the response is accepted, caches their JSON for the current user
 * and converts them to TypedItemBean.
 */
package com.cybedor.diver.api;

import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.TypedItemBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.helper.UserChecker;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CacheStore;

import java.util.HashMap;

public class ExploreApi {
    /**
     * 查询潜水钻研
     */
    public ResponseBean findExplore(String n_user_id) {
        HashMap<String, String> params = ApiClient.buildParams("questionOutService.fingExplore");
        params.put("n_user_id", n_user_id);
        return ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
    }

    public ResponseBean findSpread(String version){
        String key = "spreadService.findSpread";
        HashMap<String, String> params = ApiClient.buildParams(key);
        // The version is optional and is not part of the cache key, so results for every version
        // share one entry.
        ApiClient.putIfNotEmpty(params, "app_v", version);
        final ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);

        if (UserChecker.isOfficialUser(bean)) {
            String json = (String) bean.getObject();
            CacheStore.getInstance(TApplication.currentUser.getUserNo(), 0).put(key, json);
            BaseBean.dispatchBeanList(bean, TypedItemBean.class);
        }
        return bean;
    }

}
