/*
 * Account requests: mail validation codes, binding a mail, recovering and changing the password,
 * feedback and reports. Each method builds its map with ApiClient.buildParams, adds its fields and
 * returns the raw response without conversion or caching. sendValidateCode asks for a code for a
 * mail address; bindMail and findPass send a code back as validate_code together with that
 * address.
 */
package com.cybedor.diver.api;

import com.cybedor.diver.bean.ResponseBean;

import java.util.HashMap;

public class UserAccountApi {

    public ResponseBean sendValidateCode(String mail) {
        HashMap<String, String> params = ApiClient.buildParams("userOutService.sendValidateCode");
        params.put("c_user_mail", mail);
        return ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
    }

    public ResponseBean addAdvice(String nUserId,String advice) {
        HashMap<String, String> params = ApiClient.buildParams("userOutService.addAdvice");
        // Type and title are both fixed to "1"; only the advice text and the user id vary.
        params.put("c_advice_type", "1");
        params.put("c_advice_title", "1");
        params.put("c_advice_content", advice);
        params.put("n_user_id", nUserId);
        return ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
    }

    /** A report on a post, comment or member (target), of the given kind, by the user. */
    public ResponseBean addReport(String cUserNo, String target, String type, String content) {
        HashMap<String, String> params = ApiClient.buildParams("userOutService.addReport");
        params.put("c_user_no", cUserNo);
        params.put("report_target", target);
        // Only the report type is optional; the user, target and content are sent as given.
        ApiClient.putIfNotEmpty(params, "report_type", type);
        params.put("report_content", content);
        return ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
    }

    public ResponseBean bindMail(String cUserNo, String validateCode, String mail) {
        HashMap<String, String> params = ApiClient.buildParams("userOutService.bindMail");
        params.put("c_user_no", cUserNo);
        params.put("c_user_mail", mail);
        params.put("validate_code", validateCode);
        return ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
    }

    public ResponseBean findPass(String mail, String validateCode, String newPass) {
        // No user number is sent, so the mail and the code are what identify the account.
        HashMap<String, String> params = ApiClient.buildParams("userOutService.findPass");
        params.put("c_user_mail", mail);
        params.put("new_pass", newPass);
        params.put("validate_code", validateCode);
        return ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
    }

    public ResponseBean updatePass(String cUserNo,String oldPass,String newPass) {
        HashMap<String, String> params = ApiClient.buildParams("userOutService.updatePass");
        params.put("c_user_no", cUserNo);
        // Unlike findPass, this call needs the user number and old password rather than a
        // validation code.
        params.put("old_pass", oldPass);
        params.put("new_pass", newPass);
        return ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
    }
}
