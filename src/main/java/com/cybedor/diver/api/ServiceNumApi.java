/*
 * Follows or cancels following a service account for the current user in one request, and returns
 * the raw ResponseBean.
 */
package com.cybedor.diver.api;

import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;

import java.util.HashMap;

public class ServiceNumApi {
	
	public static ResponseBean attentOrCancel(String serviceNumId,String operatType,String isReceive,String show){
       // Every parameter is put directly, so null values enter the map as given.
       String cUserNo = TApplication.getUserInfo().getUserNo();
		
		HashMap<String, String> params = ApiClient.buildParams("serviceNumOutService.attentOrCancel");
		params.put("cUserNo", cUserNo);
		params.put("serviceNumId", serviceNumId);
		params.put("operatType", operatType);
		params.put("isReceive",isReceive);
		params.put("show",show);
	
		ResponseBean rb = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		return rb;
	}

}
