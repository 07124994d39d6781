/*
 * Static equipment requests: base data (category lists), filtered equipment searches and visit
 * counts. Both searches cache the raw JSON in the current user's CacheStore and convert it to
 * CategoryBean or EquipmentBean lists. They do this only when UserChecker.isOfficialUser accepts
 * the response, while addVisit returns the response as is.
 */
package com.cybedor.diver.api;

import android.text.TextUtils;

import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.EquipmentBean;
import com.cybedor.diver.bean.CategoryBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.helper.UserChecker;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CacheStore;

import java.util.HashMap;

public class EquipApi {
    /**
     * 提供设备的基本信息数据
     */
    public static ResponseBean searchEquipBaseDatas(String type) {
        HashMap<String, String> params = ApiClient.buildParams("equipOutService.searchEquipBaseDatas");
        params.put("type", type);
        ApiClient.putIfNotEmpty(params, "language", ApiClient.currentLanguage());
        final ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
        if (UserChecker.isOfficialUser(bean)) {
            // The key ignores type, so base data for different types share one cache entry and the
            // last call wins.
            final String key = "equipOutService.searchEquipBaseDatas";
            final String json = (String) bean.getObject();
            CacheStore.getInstance(TApplication.currentUser.getUserNo(), 0).put(key, json);
            BaseBean.dispatchBeanList(bean, CategoryBean.class);
        }
        return bean;

    }

    /**
     * 根据必要条件获取设备信息
     *
     * @param equipTypeId 设备类型Id
     * @param brandId     品牌Id
     * @param isNew       新品与二手
     * @param content     设备的关键字
     * @param id          设备的Id
     */
    public static ResponseBean searchEquips(String equipTypeId, String brandId, String isNew, String page, String rows, String content, String id) {
        String key = "equipOutService.searchEquips";
        HashMap<String, String> params = ApiClient.buildParams(key);
        params.put("cUserNo", TApplication.getUserInfo().getUserNo());
        params.put("language", ApiClient.currentLanguage());

        ApiClient.putIfNotEmpty(params, "equipTypeId", equipTypeId);
        ApiClient.putIfNotEmpty(params, "brandId", brandId);
        ApiClient.putIfNotEmpty(params, "isNew", isNew);

        ApiClient.putIfNotEmpty(params, "page", page);
        ApiClient.putIfNotEmpty(params, "rows", rows);
        ApiClient.putIfNotEmpty(params, "content", content);
        ApiClient.putIfNotEmpty(params, "id", id);

        final ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
        if (UserChecker.isOfficialUser(bean)) {
            final String json = (String) bean.getObject();

            // 缓存的键按设备类型或品牌区分
            if (!TextUtils.isEmpty(equipTypeId)) {
                key = key + "equipTypeId" + equipTypeId;
            } else if (!TextUtils.isEmpty(brandId)) {
                key = key + "brandId=" + brandId;
            }


            CacheStore.getInstance(TApplication.currentUser.getUserNo(), 0).put(key, json);
            BaseBean.dispatchBeanList(bean, EquipmentBean.class);
        }
        return bean;
    }


    /**
     * 增加设备的访问度
     */
    public static ResponseBean addVisit(String id) {
        HashMap<String, String> params = ApiClient.buildParams("equipOutService.addVisit");
        // Only the equipment id is sent.
        params.put("equip_id", id);
        return ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
    }
}
