/*
 * Wraps the account endpoints: registration, login, account linking, profile and certification
 * updates, tour sign-up and avatar upload. Most methods build parameters with
 * ApiClient.buildParams and post them through ApiClient.sendRequest. They then convert the reply
 * data into UserInfo or another bean with BaseBean.dispatchBean. Registration, login and linking
 * first call fetchIpAddress, a blocking lookup that yields "" on failure. updateHeadImage instead
 * posts a multipart request through MultipartUploader and builds the ResponseBean itself. Methods
 * that read TApplication.currentUser need a signed-in user.
 */
package com.cybedor.diver.api;

import android.content.Context;

import com.quavalia.util.json.JsonUtils;
import com.cybedor.diver.R;
import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.DiverAuthBean;
import com.cybedor.diver.bean.CollectionCountBean;
import com.cybedor.diver.bean.RegisterBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.bean.helper.UserChecker;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.util.CrashReporter;
import com.cybedor.diver.util.LocaleUtil;
import com.cybedor.diver.util.MultipartUploader;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRequest {

	/**
	 * 用户注册
	 * 
	 * @param user
	 *            用户对象
	 * @return ResponseBean
	 */
	public ResponseBean registerUser(RegisterBean user, String pushId) {
		HashMap<String, String> params = ApiClient.buildParams("userOutService.regist");
		// Account, password, nickname and push id are always put. The optional fields are sent
		// only when set: phone goes to c_invitation_user_no, verify code to open_type and email to
		// open_id.
		params.put("username", user.getAccount());
		params.put("password", user.getPassword());
		params.put("nickName", user.getNickName());
		params.put("c_mac_addr",pushId);//用户的设备号,注册时用
		ApiClient.putIfNotEmpty(params, "c_ip_addr", fetchIpAddress(TApplication.appContext));//用户ip地址
		ApiClient.putIfNotEmpty(params, "inviteCode", user.getInvite());//邀请码
		ApiClient.putIfNotEmpty(params, "c_invitation_user_no", user.getPhone());
		ApiClient.putIfNotEmpty(params, "open_type", user.getVerifyCode());
		ApiClient.putIfNotEmpty(params, "open_id", user.getEmail());
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		// Converted to UserInfo without the isOfficialUser check the cached queries use, so failed
		// replies reach dispatchBean too.
		BaseBean.dispatchBean(bean, UserInfo.class);
		return bean;
	}

	/**
	 * 用戶信息(修改个人信息)
	 * 
	 * @param userInfo
	 *            用户信息
	 * @return ResponseBean
	 */
	public ResponseBean updateUserInfo(UserInfo userInfo) {
		HashMap<String, String> params = ApiClient.buildParams("userService.updateUserInfo");
		// Both ids are put directly and sent even when empty. The other profile fields are sent
		// only when set.
		params.put("n_userinfo_id", userInfo.getUserinfoId());
		params.put("n_user_id", userInfo.getUserId());
		ApiClient.putIfNotEmpty(params, "c_user_avatar", userInfo.getAvatar());
		ApiClient.putIfNotEmpty(params, "c_user_sex", userInfo.getSex());
		ApiClient.putIfNotEmpty(params, "c_user_nick", userInfo.getNick());
		ApiClient.putIfNotEmpty(params, "c_user_name", userInfo.getName());
		ApiClient.putIfNotEmpty(params, "c_user_phone", userInfo.getPhone());
		ApiClient.putIfNotEmpty(params, "c_user_mail", userInfo.getEmail());
		ApiClient.putIfNotEmpty(params, "c_user_birthday", userInfo.getBirthday());
		String cRegionId = userInfo.getRegionId();
		if (cRegionId != null) {			
			// A one-character region id is treated as no region: "5" becomes "" and is dropped,
			// while "51" is sent. null also becomes "".
			if (cRegionId.length() == 1) {
				cRegionId = "";
			}
		}else {
			cRegionId = "";
		}
	
		ApiClient.putIfNotEmpty(params, "c_region_id", cRegionId);

		return ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
	}

	/**
	 * 用戶信息(DIver Verify)
	 * 
	 * @param diverAuth
	 *            认证信息
	 * @return ResponseBean
	 */
	public ResponseBean authenticateUser(DiverAuthBean diverAuth) {
		HashMap<String, String> params = ApiClient.buildParams("userOutService.authenticate");
		// The user number is read from currentUser, which must be set, not from diverAuth.
		params.put("cUserNo", TApplication.currentUser.getUserNo());

		// Institution and level are always put. The two certificate images and the card time are
		// optional.
		params.put("institutionNo", diverAuth.getAuthOrg());
		params.put("levelNo", diverAuth.getLevel());
		ApiClient.putIfNotEmpty(params, "certPositive", diverAuth.getPermitUp());
		ApiClient.putIfNotEmpty(params, "certBack", diverAuth.getPermitDown());
		ApiClient.putIfNotEmpty(params, "cardTime", diverAuth.getCardTime());
		return ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
	}

	/**
	 * 查询用户的问答统计信息
	 * 
	 * @param cUserNo
	 *            用户Id
	 * @return ResponseBean
	 */
	public ResponseBean findQuestionCount(String cUserNo) {
		HashMap<String, String> params = ApiClient.buildParams("questionOutService.findCount");
		params.put("c_user_no", cUserNo);

		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		if (UserChecker.isOfficialUser(bean)) {
			// The raw reply is cached for the current user under the method name, then converted
			// to CollectionCountBean.
			CacheStore.open(TApplication.currentUser.getUserNo(), 0).putString(
					"questionOutService.findCount", (String) bean.getObject());
			BaseBean.dispatchBean(bean, CollectionCountBean.class);
		}

		return bean;
	}

	/**
	 * 用户登陆
	 * 
	 * @param username
	 *            用户名
	 * @param password
	 *            密码
	 * @return ResponseBean
	 */
	public ResponseBean login(String username, String password) {

		HashMap<String, String> params = ApiClient.buildParams("userService.login");
		params.put("username", username);
		params.put("password", password);
		// When LocaleUtil.getLanguage() is not empty it replaces the language buildParams set, so
		// login sends the device locale value rather than the saved display mode.
		ApiClient.putIfNotEmpty(params, "language", LocaleUtil.getLanguage());
		ApiClient.putIfNotEmpty(params, "c_ip_addr", fetchIpAddress(TApplication.appContext));//用户ip地址
		CrashReporter.logTrace("=====================>");
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);

		BaseBean.dispatchBean(bean, UserInfo.class);

		return bean;
	}

	/**
	 * 授权登陆后关联账号
	 * 
	 * @param username
	 *            用户名
	 * @param password
	 *            密码
	 * @param open_type
	 * @param open_id
	 * @return ResponseBean
	 */
	public ResponseBean relateAccount(String username, String password, String open_type, String open_id) {

		HashMap<String, String> params = ApiClient.buildParams("userOutService.relAccount");
		params.put("username", username);
		params.put("password", password);
		// Put directly, so an empty string is sent when the lookup fails, unlike registerUser and
		// login.
		params.put("c_ip_addr", fetchIpAddress(TApplication.appContext));//用户ip地址
		ApiClient.putIfNotEmpty(params, "open_type", open_type);
		ApiClient.putIfNotEmpty(params, "open_id", open_id);

		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		BaseBean.dispatchBean(bean, UserInfo.class);
		return bean;
	}

	/**
	 * 上传头像
	 * 
	 * @param diverId
	 *            用户ID
	 * @param userInfoId
	 *            用户信息ID
	 * @param filePaths
	 *            头像上传的路径
	 * @return ResponseBean
	 */
	public ResponseBean updateHeadImage(String diverId, String userInfoId, HashMap<String, File> filePaths) {
		// When the uploader returns null, the response is returned without a status or info.
		ResponseBean response = new ResponseBean();

		String status;
		String info;
		HashMap<String, String> params = ApiClient.buildParams("userService.updateHeadImage");
		params.put("n_user_id", diverId);
		params.put("n_userinfo_id", userInfoId);
		// The parameters and the files go to the same router endpoint sendRequest uses, honouring
		// diver.api.url.
		String content = new MultipartUploader().upload(System.getProperty("diver.api.url", "https://api.diveapp.example/router/rest"), params, filePaths);
		// A leading byte-order mark (U+FEFF) is removed so the JSON parser starts at the object.
		if (content != null && content.startsWith("\uFEFF")) {
			content = content.substring(1);
		}
		if (content != null) {
			try {
				// A reply equal to the localized upload_fail text is treated as a failed upload,
				// giving status upload_fail and info upload_fail_info.
				if (content.equals(TApplication.appContext.getString(R.string.upload_fail))) {
					status = TApplication.appContext.getString(R.string.upload_fail);
					info = TApplication.appContext.getString(R.string.upload_fail_info);
					response.setStatus(status);
					response.setInfo(info);
				} else {
					params.clear();
					HashMap<String, String> json = JsonUtils.toMap(content);

					status = json.get("status");
					info = json.get("info");

					response.setStatus(status);
					response.setInfo(info);
					// Only a RESPONSE_SUCCESS status parses the data object, merges its keys into
					// the same map and hands c_user_portrait to reflectFields.
					if (status.equals(ApiClient.RESPONSE_SUCCESS)) {

						json.putAll(JsonUtils.toMap(json.get("data")));
						response.reflectFields((Object) json.get("c_user_portrait"));
					}
				}
			} catch (JSONException e) {
				// A malformed reply or data object maps to the local JSON exception status and
				// message.
				status = TApplication.appContext.getString(R.string.exception_local_json_code);
				info = TApplication.appContext.getString(R.string.exception_local_json_message);
				response.setStatus(status);
				response.setInfo(info);
				e.printStackTrace();
			}
		}

		return response;
	}

	/**
	 * 获取当前网络的IP地址及所属国家
	 */
	public String fetchIpAddress(Context context) {
		// Same lookup as in UserLogRequest: "" on any failure, otherwise the ip followed by the
		// country in parentheses.
		String ip = "";
		HttpURLConnection conn = null;
		try {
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
				conn.disconnect();
			}
		}
		return ip;
	}
	
	/**
	 * tpos用户注册
	 * @param user
	 * @param pushId
	 * @return
	 */
	public ResponseBean createTposUser(RegisterBean user, String pushId){
		HashMap<String, String> params = ApiClient.buildParams("userOutService.createUserForTPOS");
		// Third-party registration: email is sent as open_id and verify code as open_type, both
		// put directly. IP and device id are sent only when non-empty.
		params.put("open_id", user.getEmail());
		params.put("nickName", user.getNickName());
		params.put("open_type", user.getVerifyCode());//type = 为第三方
		ApiClient.putIfNotEmpty(params, "c_ip_addr", fetchIpAddress(TApplication.appContext));//用户ip地址
		ApiClient.putIfNotEmpty(params, "c_mac_addr",pushId);//用户的设备号,注册时用
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		BaseBean.dispatchBean(bean, UserInfo.class);
		return bean;
	}

	/**
	 * 用戶信息(更新背景图)
	 * 
	 * @param userInfo
	 *            用户信息
	 * @return ResponseBean
	 */
	public ResponseBean updateCoverPhoto(UserInfo userInfo) {
		// Same endpoint as updateUserInfo, but only the two ids and cover_photo are sent;
		// cover_photo is left out when empty.
		HashMap<String, String> params = ApiClient.buildParams("userService.updateUserInfo");
		params.put("n_userinfo_id", userInfo.getUserinfoId());
		params.put("n_user_id", userInfo.getUserId());
		ApiClient.putIfNotEmpty(params, "cover_photo", userInfo.getCoverPhoto());
		return ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
	}

	/**
	 * 用戶信息(修改diver认证信息)
	 * 
	 * @param diver
	 *            认证信息
	 * @return ResponseBean
	 */
	public ResponseBean updateAuthenticate(DiverAuthBean diver) {
		HashMap<String, String> params = ApiClient.buildParams("userOutService.updateAuthenticate");
		params.put("cUserNo", TApplication.currentUser.getUserNo());
		// Unlike authenticateUser, institution and level come from the number getters and are
		// optional.
		ApiClient.putIfNotEmpty(params, "institutionNo", diver.getAuthOrgNo());
		ApiClient.putIfNotEmpty(params, "levelNo", diver.getLevelNo());
		ApiClient.putIfNotEmpty(params, "certPositive", diver.getPermitUp());
		ApiClient.putIfNotEmpty(params, "certBack", diver.getPermitDown());
		ApiClient.putIfNotEmpty(params, "cardTime", diver.getCardTime());
		return ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
	}

	/**
	 * 报名
	 * 
	 * @param tourId
	 *            活动id
	 * @param tel
	 *            电话
	 * @param contacts
	 *            姓名
	 * @param remark
	 *            备注
	 * @return
	 */
	public ResponseBean addSignUpTour(String tourId, String tel, String contacts, String remark) {
		HashMap<String, String> params = ApiClient.buildParams("tourOutService.addSignUpTour");
		// currentUser must be set. All sign-up fields are put directly, so empty values are sent
		// as they are.
		params.put("cUserNo", TApplication.currentUser.getUserNo());
		params.put("tourId", tourId);
		params.put("tel", tel);
		params.put("contacts", contacts);
		params.put("remark", remark);

		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		// The reply data is converted to UserInfo, as after registration and login.
		BaseBean.dispatchBean(bean, UserInfo.class);
		return bean;
	}

}
