/*
 * Reports user activity to the API. addUserOperation sends fields from a DeviceInfoBean the caller
 * supplies. addUserDownload builds its own DeviceInfoBean and adds the user number, the public IP
 * text from fetchIpAddress and the machine id. Every method here does blocking network I/O, so
 * none may run on the Android main thread.
 */
package com.cybedor.diver.api;

import android.content.Context;
import android.text.TextUtils;

import com.cybedor.diver.bean.DeviceInfoBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.DateUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONObject;

public class UserLogRequest {

	/**
	 * 用户操作记录
	 * 
	 * @param deviceBean
	 *            设备信息
	 * @return
	 */
	public ResponseBean addUserOperation(DeviceInfoBean deviceBean) {
		HashMap<String, String> params = ApiClient.buildParams("userOutService.addUserOperation");
		// Each device field goes to a fixed server key: channel is sent as operation_module and
		// the device serial as operation_type.
		params.put("operation_user_no", deviceBean.getUserId());
		params.put("operation_phone_type", deviceBean.getModel());
		params.put("operation_sys_version", deviceBean.getOsVersion());
		params.put("operation_app_version", deviceBean.getAppVersion());
		params.put("operation_sys_type", deviceBean.getPlatform());
		params.put("operation_module", deviceBean.getChannel());
		params.put("operation_type", deviceBean.getDeviceSerial());
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		return bean;
	}

	/**
	 * 下载攻略,行程日志
	 * 
	 * @param diveSiteId
	 *            资源id
	 * @return
	 */
	public ResponseBean addUserDownload( String diveSiteId, String cSourceName, String cActivityName) {
		// Model, platform and version values come from a newly created DeviceInfoBean;
		// putIfNotEmpty drops any that are empty.
		DeviceInfoBean deviceBean = new DeviceInfoBean();
		HashMap<String, String> params = ApiClient.buildParams("userOutService.addUserDownload");
		params.put("nSourceId", diveSiteId);//资源主键
		ApiClient.putIfNotEmpty(params, "cSourceName", cSourceName);//资源名称
		ApiClient.putIfNotEmpty(params, "cActivityName", cActivityName);//所在页面
		ApiClient.putIfNotEmpty(params, "cPhoneType", deviceBean.getModel());//手机型号
		ApiClient.putIfNotEmpty(params, "cSysType", deviceBean.getPlatform());//手机系统
		ApiClient.putIfNotEmpty(params, "cSysVersion", deviceBean.getOsVersion());//手机系统，版本
		ApiClient.putIfNotEmpty(params, "cAppVersion", deviceBean.getAppVersion());//app版本
		// With no signed-in user the else branch passes "", and putIfNotEmpty then leaves cUserNo
		// out of the request.
		if(TApplication.getUserInfo()!=null&&!TextUtils.isEmpty(TApplication.getUserInfo().getUserNo())){
			ApiClient.putIfNotEmpty(params, "cUserNo", TApplication.getUserInfo().getUserNo());//用户信息，未登入为空
		}else {
			ApiClient.putIfNotEmpty(params, "cUserNo", "");//用户信息，未登入为空
		}
		// fetchIpAddress returns "" on any failure, so cIpAddr is then left out.
		ApiClient.putIfNotEmpty(params, "cIpAddr", fetchIpAddress(TApplication.appContext));//用户ip地址
		ApiClient.putIfNotEmpty(params, "nMachineId", DateUtils.getMachineId(TApplication.appContext));//设备id
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		return bean;
	}

	/**
	 * 获取当前网络的IP地址及所属国家
	 */
	public String fetchIpAddress(Context context) {
		// Stays "" on a non-200 status, a code other than "0", a missing field or any exception,
		// so callers never get null.
		String ip = "";
		HttpURLConnection conn = null;
		try {
			// The diver.ip.url system property overrides the lookup URL.
			URL url = new URL(System.getProperty("diver.ip.url", "http://ip.taobao.com/service/getIpInfo2.php?ip=myip"));
			conn = (HttpURLConnection) url.openConnection();
			conn.setUseCaches(false);
			int code = conn.getResponseCode();
			if (code == 200) {
				InputStream is = conn.getInputStream();
				BufferedReader br = new BufferedReader(new InputStreamReader(is));
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = br.readLine()) != null) {
					sb.append(line + "\n");
				}
				br.close();
				JSONObject jsono = new JSONObject(sb.toString());
				if (jsono.getString("code").equals("0")) {
					jsono = jsono.getJSONObject("data");
					// Builds the ip value followed by the country in parentheses: ip "a" and
					// country "b" give "a(b)".
					ip = jsono.getString("ip") + "(" + jsono.getString("country") + ")";
				} else {
					ip = "";
				}
			} else {
				ip = "";
			}
		} catch (Exception e) {
			ip = "";
		} finally {
			if (conn != null) {
				// The connection is released in finally on every path, including after an
				// exception.
				conn.disconnect();
			}
		}
		return ip;
	}

}
