/*
 * Returns whether the response bean's status equals ApiClient.RESPONSE_SUCCESS, compared with
 * equals.
 */
package com.cybedor.diver.bean.helper;

import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.ResponseBean;

public class   UserChecker {

	public static boolean isOfficialUser(ResponseBean bean){
		if(bean.getStatus().equals(ApiClient.RESPONSE_SUCCESS)){
			return true;
		}else{
			return false;
		}
	}
	
}
