/*
 * Wraps the user, roster, contact and upload calls. Most methods build parameters with
 * ApiClient.buildParams, send them with the shared timeout, and parse only after the status equals
 * ApiClient.RESPONSE_SUCCESS, using BaseBean helpers or JsonUtils by hand. uploadFile instead
 * posts a multipart request through MultipartUploader and builds its ResponseBean from the
 * returned text, and setBlackRoster assembles its base parameters itself. Roster lists are sorted
 * in place with FriendComparator after dispatch. findFriendsByPhones reports matches by updating
 * the caller's PhoneContactBean objects.
 */
package com.cybedor.diver.api;

import android.text.TextUtils;

import com.quavalia.util.json.JsonUtils;
import com.cybedor.diver.R;
import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.ConfigBean;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.bean.MemberInfoBean;
import com.cybedor.diver.bean.PhoneContactBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.UserBean;
import com.cybedor.diver.groupchat.GroupInfo2;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.sort.FriendComparator;
import com.cybedor.diver.sort.FriendComparator2;
import com.cybedor.diver.util.CacheStore;
import com.cybedor.diver.util.CrashReporter;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.MultipartUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.json.JSONException;

public class UserApi {

	public ResponseBean uploadFile(String filePathName) {
		MultipartUploader uploader = new MultipartUploader();
		HashMap<String, String> params = ApiClient.buildParams("uploadFile.upload");
		params.put("key", "1.0");
		HashMap<String, File> map = new HashMap<String, File>();
		File file = new File(filePathName);
		map.put("uploadFile", file);
		// The file travels under the form field uploadFile, with key "1.0" among the parameters.
		// The URL comes from the diver.api.url system property when it is set.
		String status = uploader.upload(System.getProperty("diver.api.url", "http://api.service.example/router/rest"), params, map);
		// 去掉 JSON 前面的多余内容
		if (status.indexOf("{") >= 0) {
			// Everything before the first brace is dropped, so "OK{...}" becomes "{...}"; text
			// with no brace is kept as is.
			status = status.substring(status.indexOf("{"), status.length());
		}
		CrashReporter.logTrace("上传结果。。。。。" + status);
		ResponseBean rb = new ResponseBean();


		// The uploader's timeout result is recognised by exact match with the app's
		// upload_image_task_timeout_failed text. It is returned with that status and a second
		// timeout message as info, with no JSON parsing.
		if (status.equals(TApplication.appContext
				.getString(R.string.upload_image_task_timeout_failed))) {
			rb.setStatus(TApplication.appContext
					.getString(R.string.upload_image_task_timeout_failed));
			rb.setInfo(TApplication.appContext
					.getString(R.string.upload_image_task_timeout_failed2));
			return rb;
		}

		HashMap<String, String> statusMap = new HashMap<String, String>();
		try {
			statusMap = JsonUtils.toMap(status);
			rb.setStatus(statusMap.get("status"));
			rb.setInfo(statusMap.get("info"));
			// On success the nested data object is merged into the map, and only its uploadFileURL
			// becomes the payload.
			if (statusMap.get("status").equals(ApiClient.RESPONSE_SUCCESS)) {
				statusMap.putAll(JsonUtils.toMap(statusMap.get("data")));
				rb.reflectFields((Object) statusMap.get("uploadFileURL"));
			}
		} catch (JSONException e) {
			// Any JSON parse error yields the app's parse-error status and info.
			rb.setStatus(TApplication.appContext
					.getString(R.string.DEFAULT_ERROR_PARSE));
			rb.setInfo(TApplication.appContext
					.getString(R.string.DEFAULT_INFO_PARSE_ERROR));
			e.printStackTrace();
		}

		return rb;
	}

	/**
	 * 我的黑名单
	 * 
	 * @param friendId
	 *            好友ID，好友jid
	 * @param isBlack
	 *            是否加入黑名单
	 * @return
	 */
	public ResponseBean setBlackRoster(String friendId, String isBlack) {
		// The base parameters are built by hand, not through buildParams: method, app_key "10" and
		// v "1.0". The friend is identified by jid and the user by account.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("method", "rosterService.setBlackRoster");
		params.put("app_key", "10");
		params.put("v", "1.0");
		params.put("c_user_account", TApplication.currentUser.getAccount());
		params.put("c_jid", friendId);
		params.put("c_black_flag", isBlack);

		ResponseBean rb = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);

		return rb;
	}

	/**
	 * 我的好友、黑名单列表
	 * 
	 * @param cUserAccount
	 *            用户ID
	 * @param num
	 *            每页条数
	 * @param numPerpage
	 *            页码
	 * @param nikeNickName
	 *            排序字段
	 * @param blockFlag
	 *            排序方向
	 * @return
	 */
	public ResponseBean findRosters(String cUserAccount, String num,
			String numPerpage, String nikeNickName, String blockFlag) {
		HashMap<String, String> params = ApiClient.buildParams("rosterService.myRosters");

		// num goes out as numPerPage (the page size) and numPerpage as pageNum (the page number).
		params.put("username", cUserAccount);
		ApiClient.putIfNotEmpty(params, "numPerPage", num);
		ApiClient.putIfNotEmpty(params, "pageNum", numPerpage);
		ApiClient.putIfNotEmpty(params, "order_by_column", nikeNickName);
		ApiClient.putIfNotEmpty(params, "order_by_asc", blockFlag);
		ResponseBean rb = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		// Only a RESPONSE_SUCCESS status leads to parsing. The datalist rows become ContactBean3
		// objects, and that list is sorted in place with FriendComparator, so the payload comes
		// back sorted.
		if (rb.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {
			BaseBean.dispatchBeanByKey(rb, ContactBean3.class, "datalist");
			ArrayList<ContactBean3> result = (ArrayList<ContactBean3>) rb
					.getObject();
			Comparator comparator = new FriendComparator();
			Collections.sort(result, comparator);
		}
		return rb;
	}

	/**
	 * 我的好友、黑名单列表
	 * 
	 * @param cUserAccount
	 *            用户ID
	 * @param num
	 *            每页条数
	 * @param numPerpage
	 *            页码
	 * @param nikeNickName
	 *            排序字段
	 * @param blockFlag
	 *            排序方向
	 * @param type
	 *            用户状态，同时作为缓存键的后缀
	 * @return
	 */
	public ResponseBean findRostersByType(String cUserAccount, String num,
			String numPerpage, String nikeNickName, String blockFlag,
			String type) {
		HashMap<String, String> params = ApiClient.buildParams("rosterService.myRosters");

		params.put("username", cUserAccount);
		ApiClient.putIfNotEmpty(params, "numPerPage", num);
		ApiClient.putIfNotEmpty(params, "pageNum", numPerpage);

		ApiClient.putIfNotEmpty(params, "order_by_column", nikeNickName);
		ApiClient.putIfNotEmpty(params, "order_by_asc", blockFlag);
		ApiClient.putIfNotEmpty(params, "type", type);
		ResponseBean rb = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		if (rb.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {
			// The raw reply is cached before dispatchBeanByKey, because afterwards the payload is
			// the ArrayList cast below. An empty type uses the plain key, while type "2" would use
			// rosterService.myRosters2.
			CacheStore.getInstance(TApplication.currentUser.getUserNo(), 0).putString(
					TextUtils.isEmpty(type) ? "rosterService.myRosters"
							: "rosterService.myRosters" + type,
					(String) rb.getObject());

			BaseBean.dispatchBeanByKey(rb, ContactBean3.class, "datalist");
			ArrayList<ContactBean3> result = (ArrayList<ContactBean3>) rb
					.getObject();
			Comparator comparator = new FriendComparator();
			Collections.sort(result, comparator);
		}
		return rb;
	}

	/**
	 * 根据手机通讯录号码查询已注册用户信息
	 * 
	 * @param phoneContacts
	 *            手机通讯录
	 * @param contactsByPhone
	 *            <手机号，对应的PhoneContactBean 信息> 用于获取查询结果后返回结果更新参数。
	 * @return
	 */
	public ResponseBean findFriendsByPhones(
			ArrayList<PhoneContactBean> phoneContacts,
			HashMap<String, PhoneContactBean> contactsByPhone) {

		// A null or empty contact list returns at once with the empty-request status and info, and
		// sends nothing.
		ResponseBean rb = new ResponseBean();
		if (phoneContacts == null || phoneContacts.size() == 0) {
			rb.setStatus(TApplication.appContext
					.getString(R.string.DEFAULT_ERROR_EMPTY_REQUEST));
			rb.setInfo(TApplication.appContext
					.getString(R.string.DEFAULT_INFO_EMPTY_REQUEST));
			return rb;
		}

		// 1.拼接通讯录手机号码。
		String sendNumbers = "";
		// Joins the phones with commas in list order: three contacts give "p1,p2,p3", with no
		// trailing comma.
		for (int i = 0; i < phoneContacts.size(); i++) {
			if (i == 0) {
				sendNumbers += phoneContacts.get(i).getPhone();
			} else {
				sendNumbers += "," + phoneContacts.get(i).getPhone();
			}
		}

		HashMap<String, String> params = ApiClient.buildParams("userService.findFriendsByPhones");

		params.put("username", TApplication.currentUser.getAccount());
		params.put("phones", sendNumbers);
		// The method, account and phone list are recorded with CrashReporter before the request is
		// sent.
		CrashReporter.logPair("method", "userService.findFriendsByPhones");
		CrashReporter.logPair("username", TApplication.currentUser.getAccount());
		CrashReporter.logPair("phones", sendNumbers);

		rb = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);

		if (rb.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {
			ArrayList<HashMap<String, String>> customarr = new ArrayList<HashMap<String, String>>();
			try {
				HashMap<String, String> maps = JsonUtils.toMap((String) rb
						.getObject());
				customarr = JsonUtils.toMapList(maps.get("datalist"));
				// Only returned users whose c_user_phone is a key of contactsByPhone are applied;
				// other rows are ignored. Each matched bean gets its username and user info id,
				// and friend state 1 when is_my_roster is "1", otherwise 3.
				for (int i = 0; i < customarr.size(); i++) {
					if (contactsByPhone.containsKey(customarr.get(i)
							.get("c_user_phone"))) {
						PhoneContactBean phoneBean = contactsByPhone.get(customarr
								.get(i).get("c_user_phone"));

						phoneBean.setUsername(customarr.get(i).get(
								"username"));
						phoneBean.setUserInfoId(customarr.get(i).get(
								"n_userinfo_id"));
						String isMyRoster = customarr.get(i).get("is_my_roster");
						phoneBean.setFriendState(isMyRoster.equals("1") ? 1 : 3);
					}
				}
				
				// Sorts the shared TApplication.chatMessages list with FriendComparator2, not the
				// contacts; the payload is returned still as the raw JSON string.
				Comparator comparator = new FriendComparator2();
				Collections.sort(TApplication.chatMessages, comparator);
				return rb;

			} catch (JSONException e) {
				rb.setStatus(TApplication.appContext
						.getString(R.string.DEFAULT_ERROR_PARSE));
				rb.setInfo(TApplication.appContext
						.getString(R.string.DEFAULT_INFO_PARSE_ERROR));
				e.printStackTrace();
			}
		}
		return rb;
	}

	/**
	 * 查找用户
	 * 
	 * @param userNo
	 *            用户账号
	 * @return
	 */
	public ResponseBean findUserInfo(String userNo) {
		HashMap<String, String> params = ApiClient.buildParams("userService.userInfoByUserNo");
		params.put("c_user_no", userNo);
		// Removes any app_v entry from the map, so this request goes out without it.
		params.remove("app_v");
		ResponseBean rb = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		// parseBean is applied with no status check.
		BaseBean.parseBean(rb, MemberInfoBean.class);
		return rb;
	}

	/**
	 * 推荐加关注人列表
	 * 
	 * @param cuser
	 *            用户账号
	 * @param num
	 *            推荐人数
	 * @return
	 */
	public ResponseBean findReferrers(String cuser, String num) {
		HashMap<String, String> params = ApiClient.buildParams("userService.findReferrers");
		params.put("c_user_no", cuser);
		params.put("referrer_count", num);
		ResponseBean rb = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		if (rb.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {
			// Cached under one fixed key per user, then dispatched to UserBean objects.
			CacheStore.getInstance(TApplication.currentUser.getUserNo(), 0).putString(
					"userService.findReferrers", (String) rb.getObject());
			BaseBean.dispatchBeanList(rb, UserBean.class);
		}
		return rb;
	}

	public ResponseBean findRosterPage(String cUserAccount, String num,
			String numPerpage, String nikeNickName, String blockFlag) {
		HashMap<String, String> params = ApiClient.buildParams("rosterService.myRosters");

		params.put("username", cUserAccount);
		// Same query as findRosters, but without app_v; there is no caching, and the list is still
		// sorted with FriendComparator.
		params.remove("app_v");
		ApiClient.putIfNotEmpty(params, "numPerPage", num);
		ApiClient.putIfNotEmpty(params, "pageNum", numPerpage);

		ApiClient.putIfNotEmpty(params, "order_by_column", nikeNickName);
		ApiClient.putIfNotEmpty(params, "order_by_asc", blockFlag);

		ResponseBean rb = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		if (rb.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {

			BaseBean.dispatchBeanByKey(rb, ContactBean3.class, "datalist");
			ArrayList<ContactBean3> result = (ArrayList<ContactBean3>) rb
					.getObject();
			Comparator comparator = new FriendComparator();
			Collections.sort(result, comparator);
		}
		return rb;
	}

	/**
	 * 查找用户
	 * 
	 * @param cuser
	 *            用户账号
	 * @param cuserphone
	 *            用户账号
	 * @return
	 */
	public ResponseBean findFriends(String cuser, String cuserphone,
			String numPerPage, String pageNum, String order_by_column,
			String order_by_asc) {
		HashMap<String, String> params = ApiClient.buildParams("userService.findFriends");
		params.put("username", cuser);
		params.put("c_user_account", cuserphone);
		// Each optional field is put only when non-empty, checked here with TextUtils.
		if (!TextUtils.isEmpty(numPerPage)) {
			params.put("numPerPage", numPerPage);
		}
		if (!TextUtils.isEmpty(pageNum)) {
			params.put("pageNum", pageNum);
		}
		if (!TextUtils.isEmpty(order_by_column)) {
			params.put("order_by_column", order_by_column);
		}
		if (!TextUtils.isEmpty(order_by_asc)) {
			params.put("order_by_asc", order_by_asc);
		}
		ResponseBean rb = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		if (rb.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {
			try {

				HashMap<String, String> hmtemp = JsonUtils.toMap(String
						.valueOf(rb.getObject()));
				ArrayList<HashMap<String, String>> listTemp = JsonUtils
						.toMapList(hmtemp.get("datalist"));
				ArrayList<ConfigBean> listRosters = new ArrayList<ConfigBean>();
				// 用户列表
				for (int i = 0; i < listTemp.size(); i++) {
					// Each row becomes a ConfigBean. Image, status, nickname and sex pass through
					// DateUtils.checkNull, while username, name and user number are copied as they
					// are.
					ConfigBean mb = new ConfigBean();
					mb.setUsername(listTemp.get(i).get("username"));
					mb.setUserImage(DateUtils.checkNull(listTemp.get(i).get(
							"ofUserImage")));
					mb.setStatus(DateUtils.checkNull(listTemp.get(i).get(
							"status")));
					mb.setNickName(DateUtils.checkNull(listTemp.get(i).get(
							"nickName")));
					mb.setSex(DateUtils.checkNull(listTemp.get(i).get("sex")));
					mb.setName(listTemp.get(i).get("name"));
					mb.setUserNo(listTemp.get(i).get("c_user_no"));

					listRosters.add(mb);
				}

				// The ConfigBean list replaces the JSON payload, and the success path returns
				// here.
				rb.reflectFields(listRosters);
				return rb;

			} catch (JSONException e) {
				rb.setStatus(TApplication.appContext
						.getString(R.string.DEFAULT_ERROR_PARSE));
				rb.setInfo(TApplication.appContext
						.getString(R.string.DEFAULT_INFO_PARSE_ERROR));
				e.printStackTrace();
			}
		}
		return rb;
	}

	/**
	 * 群聊天群容信息
	 * 
	 * @param groupId
	 *            群ID
	 * @return
	 */
	public ResponseBean findRoomInfo(String groupId) {
		
		HashMap<String, String> params = ApiClient.buildParams("roomService.roomInfo");
		params.put("name", groupId);
		params.put("c_user_account", TApplication.currentUser.getAccount());
		CrashReporter.logTrace("group_ID==>" + groupId);

		ResponseBean rb = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);

		// Constant-first equals keeps a null status from throwing, and only success replies are
		// parsed into GroupInfo2.
		if (ApiClient.RESPONSE_SUCCESS.equals(rb.getStatus())) {
			BaseBean.parseBean(rb,GroupInfo2.class);
		}

		return rb;

	}
	
	
	
	/**
	 * 新增朋友备注
	 * 
	 * @param noteContent
	 *            需要修改的备注
	 * @param friendsCUserNo
	 *            要对哪个好友加备注
	 * @return
	 */
	public ResponseBean addNote(String noteContent, String friendsCUserNo) {
		
		HashMap<String,String> params = ApiClient.buildParams("friendsNoteService.addNote");
		// The note is stored from the current user toward friendsCUserNo, and the reply is
		// returned without parsing.
		params.put("myCUserNo", TApplication.currentUser.getUserNo());
		params.put("friendsCUserNo", friendsCUserNo);
		params.put("noteContent", noteContent);
		
		ResponseBean rb = ApiClient.sendRequest(ApiClient.ApiRequestTimeout,params);
		if (rb.getStatus().equals(ApiClient.RESPONSE_SUCCESS)) {}
		return rb;
	}

}
