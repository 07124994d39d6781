/*
 * Asks the server for the newest app version. When UserChecker accepts the reply, its body is
 * turned into a VersionBean; the reply is returned either way.
 */
package com.cybedor.diver.api;

import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.VersionBean;
import com.cybedor.diver.bean.helper.UserChecker;

import java.util.HashMap;

public class AppInfoService {

	
	/**
	 * @category 查找版本信息
	 */
	public ResponseBean findNewVersion() {
        HashMap<String, String> params = ApiClient.buildParams("appInfoOutService.findNewVersion");
        ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
        if(UserChecker.isOfficialUser(bean)){
            BaseBean.dispatchBean(bean, VersionBean.class);
        }
        return bean;
    }

}
