/*
 * Builds the common request parameters, posts them to the DIVER API and turns each reply or
 * failure into a ResponseBean. Request classes call buildParams to get a map holding method,
 * language and fixed client keys. They add their own entries, then pass the map to sendRequest
 * with ApiRequestTimeout. sendRequest trims anything before the first brace and parses the JSON.
 * It maps coded, network, timeout and parse failures to status strings and looks up the info text
 * in TApplication.configMap. sendRequestToUrl works the same way against a URL the caller gives,
 * but takes info from the reply or from the failure branch.
 */
package com.cybedor.diver.api;

import android.text.TextUtils;

import com.quavalia.util.json.JsonUtils;
import com.cybedor.diver.R;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.util.CodedException;
import com.cybedor.diver.util.CrashReporter;
import com.cybedor.diver.util.HttpRequester;
import com.cybedor.diver.util.InterruptChecker;
import com.cybedor.diver.util.LocaleUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

public class ApiClient {
	/** 请求超时时间 */
	public final static int ApiRequestTimeout = 20000;
    
	/** 响应结果显示请求成功 */
	public final static String RESPONSE_SUCCESS = "10000";
	
	/**
	 * 发送请求到DIVER API
	 * 
	 * @param timeout
	 *            超时时长
	 * @param params
	 *            请求参数
	 * @return 返回结果
	 */
	protected static ResponseBean sendRequest(int timeout, HashMap<String, String> params) {

		CrashReporter.logTrace(params.get("======================>"));
		String status = null;
		String info = null;
		ResponseBean response = new ResponseBean();
		HashMap<String, Object> json = new HashMap<String, Object>();
		try {
			HttpRequester requester = new HttpRequester();
			// The diver.api.url system property overrides the endpoint; without it the built-in
			// router URL is used.
			String content = requester.post(System.getProperty("diver.api.url", "https://api.diveapp.example/router/rest"), timeout, params);
			CrashReporter.logPair(params.get("method"), content);

			// Anything before the first '{', such as a byte-order mark or stray text, is cut off
			// so parsing starts at the object. Content with no brace is parsed unchanged.
			int index = content.indexOf("{");
			if (index >= 0) {
				content = content.substring(index, content.length());
			}
			json.putAll(JsonUtils.toMap(content));
			// On success the status is taken straight from the reply's status field.
			status = (String) json.get("status");
		} catch (CodedException e) {
			// The exception's code becomes the status for the configMap lookup below.
			status = e.code;
			info = e.detail;
			json.put("status", status);
			json.put("info", info);
			e.printStackTrace();
		} catch (IOException e) {
			// Network, timeout and parse failures put a localized message into status in place of
			// a server code. A caller comparing against RESPONSE_SUCCESS therefore sees a
			// non-success value.
			status = TApplication.appContext.getString(R.string.connect_fail);
			json.put("status", status);
			e.printStackTrace();
		} catch (TimeoutException e) {
			status = TApplication.appContext.getString(R.string.connect_time_out);
			json.put("status", status);
			e.printStackTrace();
		} catch (JSONException e) {
			status = TApplication.appContext.getString(R.string.parse_json_fail);
			json.put("status", status);
			e.printStackTrace();
		}
		response.setStatus(status);
		// Info never comes from the reply. It is the configMap entry for the status, or the
		// api_cmd_unknown text when that status has no entry.
		if (TApplication.configMap.containsKey(json.get("status"))) {
			response.setInfo(TApplication.configMap.get(json.get("status")));
		} else {
			response.setInfo(TApplication.appContext.getString(R.string.api_cmd_unknown));
		}

		// After any failure json has no data entry, so reflectFields receives null.
		response.reflectFields(json.get("data"));
		return response;
	}

	/**
	 * 发送请求到 指定API
	 * 
	 * @param url
	 *            指定路径
	 * @param timeout
	 *            请求超时时间
	 * @param params
	 *            请求的参数
	 * @return 返回响应的结果
	 */
	protected static ResponseBean sendRequestToUrl(String url, int timeout, HashMap<String, String> params) {
		String status;
		String info;
		ResponseBean response = new ResponseBean();
		HashMap<String, Object> json = new HashMap<String, Object>();
		try {
			HttpRequester requester = new HttpRequester();
			String content = requester.post(url, timeout, params);
			CrashReporter.logPair(url, content);

			int index = content.indexOf("{");
			if (index >= 0) {
				content = content.substring(index, content.length());
			}
			json.putAll(JsonUtils.toMap(content));
			// Runs only after the reply has been read and parsed.
			InterruptChecker.checkCancelled();
		} catch (CodedException e) {
			status = e.code;
			info = e.detail;
			json.put("status", status);
			json.put("info", info);
			e.printStackTrace();
		} catch (IOException e) {
			status = TApplication.appContext.getString(R.string.connect_fail);
			info = TApplication.appContext.getString(R.string.connect_fail_info);
			json.put("status", status);
			json.put("info", info);
			e.printStackTrace();
		} catch (TimeoutException e) {
			status = TApplication.appContext.getString(R.string.connect_time_out);
			info = TApplication.appContext.getString(R.string.connect_time_out_info);
			json.put("status", status);
			json.put("info", info);
			e.printStackTrace();
		} catch (JSONException e) {
			status = TApplication.appContext.getString(R.string.parse_json_fail);
			info = TApplication.appContext.getString(R.string.parse_json_fail_info);
			json.put("status", status);
			json.put("info", info);
			e.printStackTrace();
		}

		// Unlike sendRequest, there is no configMap lookup. Status and info come from the reply
		// JSON or from the catch branch, and each failure branch sets both.
		response.setStatus((String) json.get("status"));
		response.setInfo((String) json.get("info"));
		response.reflectFields(json.get("data"));

		return response;
	}

	/**
	 * 值不为空时将其添加至参数列表
	 * @param params
	 * @param key
	 * @param value
	 */
	protected static void putIfNotEmpty(HashMap<String, String> params, String key, String value){
		// Null and "" are both skipped, so the key is left out of the request rather than sent
		// empty.
		if(!TextUtils.isEmpty(value)){
			params.put(key, value);
		}
	}

	/**
	 * 显示模式（0:跟随系统；1:中文；2:英文）
	 * @return
	 */
	public static String currentLanguage(){		
		// Reads the saved display-mode int from the config preference file, defaulting to 0 when
		// none is stored.
		int showType = CacheStore.open(TApplication.appContext.getString(R.string.spkey_file_config), 0).getInt(TApplication.appContext.getString(R.string.spkey_value_language),0);
		String language;
		// Stored 2 gives "en", 1 gives "zh" and 0 follows the device locale. Any other value, for
		// example 5, falls back to "zh".
		switch (showType) {
		case 0:
			language = LocaleUtil.isChinese() ? "zh" : "en";
			break;
		case 1:
			language = "zh";
			break;
		case 2:
			language = "en";
			break;
		default:
			language = "zh";
			break;
		}
		return language;
	}

	/**
	 * <p>请求公共参数</p>
	 * <p>method 	String 接口名称/URI</p>
	 * <p>language 	String 客户端语言版本；中文：zh；英文：en</p>
	 * <p>app_key 	客户标识</p>
	 * <p>v 	String 请求使用的API版本号</p>
	 * <p>app_v  应用版本</p>
	 * @param method
	 * @return
	 */
	public static HashMap<String, String> buildParams(String method){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("method", method);
		// currentLanguage always returns "zh" or "en", so language is always present. Callers that
		// put language again replace it.
		ApiClient.putIfNotEmpty(params, "language", currentLanguage());
		// Fixed client key, API version and app version, sent with every request built here.
		params.put("app_key", "10");
		params.put("v", "1.0");
		params.put("app_v", "2.0");
		return params;
	}
	
	

	/** The name some screens use for currentLanguage. */
	public static String getLanguage() {
		return currentLanguage();
	}
}
