/*
 * Static request builders for activity sign-up, activity listings and published activities. Each
 * method asks ApiClient.buildParams for a map tied to one service name. Where the call needs them,
 * it adds the current language and the user number from TApplication, then sends the map with
 * ApiClient.ApiRequestTimeout. Listing calls turn the returned JSON into beans, and
 * findInfomations also keeps the raw JSON in the current user's CacheStore. The class holds no
 * state of its own: every value comes from the arguments or is read from TApplication on each
 * call.
 */
package com.cybedor.diver.api;

import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ActivityDetailBean;
import com.cybedor.diver.bean.ActivityPublishBean;
import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.InformationBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.SignUpRule;
import com.cybedor.diver.bean.helper.UserChecker;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CacheStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityApi {
    /**
     * 查询用户是否可以报名
     */
    public static ResponseBean findIsCanSignUp(String n_informition_id) {
        // The activity id travels as rel_id, the same field name findRule sends.
        HashMap<String, String> params = ApiClient.buildParams("questionOutService.findIsCanSignUp");
        params.put("language", ApiClient.currentLanguage());
        params.put("c_user_no", TApplication.getUserInfo().getUserNo());
        params.put("rel_id", n_informition_id);
        return ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
    }

    /**
     * 活动列表
     *
     * @param n_informition_id 活动Id
     * @param type             活动类型
     */
    public static ResponseBean findInfomations(String n_informition_id, String page, String rows, String type) {
        HashMap<String, String> params = ApiClient.buildParams("infomationOutService.findInfomations");
        params.put("language", ApiClient.currentLanguage());
        params.put("c_infomation_c_user_no", TApplication.getUserInfo().getUserNo());

        // These four go through putIfNotEmpty, while language and the creator's user number are
        // added with plain put on every call.
        ApiClient.putIfNotEmpty(params, "n_information_id", n_informition_id);
        ApiClient.putIfNotEmpty(params, "page", page);
        ApiClient.putIfNotEmpty(params, "rows", rows);
        ApiClient.putIfNotEmpty(params, "type", type);

        final ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
        // Caching and conversion happen only when UserChecker.isOfficialUser accepts the response;
        // otherwise this method returns the bean without touching it.
        if (UserChecker.isOfficialUser(bean)) {
            final String json = (String) bean.getObject();
            // The key joins the service name and the type, so each type keeps its own entry: type
            // "2" gives "infomationOutService.findInfomations2", and a null type gives a key
            // ending in "null" by string concatenation.
            final String key = "infomationOutService.findInfomations" + type;
            // The payload is read as a String and stored before dispatchBeanList runs, so the
            // cache holds the server's JSON text.
            CacheStore.getInstance(TApplication.currentUser.getUserNo(), 0).put(key, json);
            BaseBean.dispatchBeanList(bean, InformationBean.class);
        }
        return bean;
    }


    /**
     * 活动报名
     *
     * @param type 申请类型，为 1 时附带报名人的信息
     */
    public static ResponseBean addSignUp(String n_sign_up_rel_id, String c_user_name, String c_user_tel, String c_user_addr, String type) {
        HashMap<String, String> params = ApiClient.buildParams("questionOutService.addSignUp");
        params.put("language", ApiClient.currentLanguage());
        params.put("c_user_no", TApplication.getUserInfo().getUserNo());
        params.put("n_sign_up_rel_id", n_sign_up_rel_id);
        params.put("type", type);

        // Only type "1" sends the applicant's profile ids and contact details. For any other or
        // empty type, the name, phone and address arguments are not sent.
        if (!TextUtils.isEmpty(type) && type.equals("1")) {
            params.put("n_userinfo_id", TApplication.getUserInfo().getUserinfoId());
            params.put("n_user_id", TApplication.getUserInfo().getUserId());
            params.put("c_user_name", c_user_name);
            params.put("c_user_tel", c_user_tel);
            params.put("c_user_addr", c_user_addr);
        }
        return ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
    }


    /**
     * 获取规则信息
     */
    public static ResponseBean findRule(String rel_id) {
        HashMap<String, String> params = ApiClient.buildParams("questionOutService.findRule");
        params.put("language", ApiClient.currentLanguage());
        params.put("c_user_no", TApplication.getUserInfo().getUserNo());
        params.put("rel_id", rel_id);
        final ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
        // There is no status check here: every response, accepted or not, is handed to
        // dispatchBeanList as SignUpRule entries.
        BaseBean.dispatchBeanList(bean, SignUpRule.class);
        return bean;
    }

    /**
     * 发布活动: the activity with its plans and pictures (JSON arrays as text).
     */
    public static ResponseBean addActivity(ActivityPublishBean activity) {
        HashMap<String, String> params = ApiClient.buildParams("activityOutService.addActivity");
        // The bean writes its own fields into the map; this method adds no language or user
        // number.
        activity.putInto(params);
        return ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
    }

    /**
     * 活动参与成员: those signed up for an activity.
     */
    public static ResponseBean findActivityMembers(String activityId) {
        HashMap<String, String> params = ApiClient.buildParams("activityOutService.findActivityMembers");
        // Only the activity id is sent, and the caller receives the response with no bean
        // conversion.
        params.put("activity_id", activityId);
        return ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
    }

    /**
     * 我的活动: the activities the user published that are in the given state (0 not started,
     * 1 under way, 2 ended); on success the payload becomes their list of ActivityDetailBean.
     */
    public static ResponseBean findActivities(String state, String page, String rows) {
        HashMap<String, String> params = ApiClient.buildParams("activityOutService.findActivities");
        params.put("c_user_no", TApplication.getUserInfo().getUserNo());
        params.put("state", state);
        params.put("page", page);
        params.put("rows", rows);
        ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
        if (UserChecker.isOfficialUser(bean)) {
            try {
                // The activities sit under "datalist" in the JSON object. If that key is missing
                // or is not an array, getJSONArray throws JSONException and the status is replaced
                // below.
                JSONArray list = new JSONObject((String) bean.getObject()).getJSONArray("datalist");
                ArrayList<ActivityDetailBean> activities = new ArrayList<ActivityDetailBean>();
                for (int i = 0; i < list.length(); i++) {
                    // Entries keep the server's order: a datalist of three objects yields a list
                    // of three ActivityDetailBean in the same order.
                    activities.add(ActivityDetailBean.fromJson(list.getJSONObject(i)));
                }
                bean.reflectFields(activities);
            } catch (JSONException e) {
                // A parse failure overwrites the status with the json_exception_status text.
                // Callers then see a failed status even though the server answered.
                bean.setStatus(TApplication.appContext.getString(R.string.json_exception_status));
            }
        }
        return bean;
    }

    /**
     * 活动明细: one published activity by its id.
     */
    public static ResponseBean findActivity(String activityId) {
        HashMap<String, String> params = ApiClient.buildParams("activityOutService.findActivity");
        params.put("activity_id", activityId);
        // Like findActivityMembers, this sends only the id and returns the response unconverted.
        return ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
    }
}
