/*
 * Fetches long-press dive records for the current user and position, then converts the "datalist"
 * entries into DiveRecordBean objects.
 */
package com.cybedor.diver.api;

import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.DiveRecordBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;

import java.util.HashMap;

public class LongPressApi {

    public ResponseBean findLongPressRecords() {
        String key = "partnerOutService.findLongPressRecords";
        HashMap<String, String> params = ApiClient.buildParams(key);

        params.put("c_user_no", TApplication.currentUser.getUserNo());
        // The +"" turns each coordinate into text. The user number and both coordinates come from
        // TApplication.currentUser, not from arguments.
        ApiClient.putIfNotEmpty(params, "longitude", TApplication.currentUser.getLongitude()+"");
        ApiClient.putIfNotEmpty(params, "latitude", TApplication.currentUser.getLatitude() +"");
        final ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
        BaseBean.dispatchBeanByKey(bean, DiveRecordBean.class, "datalist");
        return bean;

    }

}
