package com.cybedor.diver.api;

import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.Message;
import com.cybedor.diver.bean.ResponseBean;

import java.util.HashMap;

/**
 * The message center's requests: the user's messages of one kind, and reporting one as read.
 */
public class MessageApi {

    /** type "0" lists every kind; the answer's object is the list of messages. */
    public ResponseBean findMessages(String userNo, String type) {
        HashMap<String, String> params = ApiClient.buildParams("messageOutService.findMessages");
        params.put("c_user_no", userNo);
        if (!"0".equals(type)) {
            params.put("type", type);
        }
        ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
        if (ApiClient.RESPONSE_SUCCESS.equals(bean.getStatus())) {
            BaseBean.dispatchBeanByKey(bean, Message.class, "datalist");
        }
        return bean;
    }

    /** The answer's object is the message as now stored (read). */
    public ResponseBean readMessage(String id) {
        HashMap<String, String> params = ApiClient.buildParams("messageOutService.readMessage");
        params.put("id", id);
        ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
        if (ApiClient.RESPONSE_SUCCESS.equals(bean.getStatus())) {
            BaseBean.dispatchBean(bean, Message.class);
        }
        return bean;
    }
}
