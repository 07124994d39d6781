/*
 * Requests for user dynamics. updateDynamic sends one dynamic id and returns the response as is.
 * findDynamics pages through a user's dynamics, caches the first page's JSON for the current user
 * and turns the "datalist" entries into DynamicBean objects.
 */
package com.cybedor.diver.api;

import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.DynamicBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.helper.UserChecker;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CacheStore;

import java.util.HashMap;

public class DynamicApi {

    public ResponseBean updateDynamic(String id) {
        String key = "dynamicOutService.updateDynamic";
        HashMap<String, String> params = ApiClient.buildParams(key);
        params.put("dynamic_id", id);
        ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
        return bean;
    }

    /**
     * 查询用户相关动态
     */
    public ResponseBean findDynamics(String user_no, String page, String rows) {
        String key = "dynamicOutService.findDynamics";
        HashMap<String, String> params = ApiClient.buildParams(key);
        params.put("app_v", "3.0");
        params.put("dynamic_user_no", user_no);
        params.put("page", page);
        params.put("rows", rows);

        final ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
        if (UserChecker.isOfficialUser(bean)) {
            // Page "1" is cached for any row count except "1". For example, rows "10" is stored,
            // but a single-row fetch of page "1" is not, so it cannot replace the full first page.
            if (page.equals("1") && !rows.equals("1")) {
                String json = (String) bean.getObject();
                CacheStore.getInstance(TApplication.currentUser.getUserNo(), 0).put(key, json);
            }
        }
        // Conversion runs on every response, whether or not it was cached.
        BaseBean.dispatchBeanByKey(bean, DynamicBean.class, "datalist");

        return bean;
    }
}
