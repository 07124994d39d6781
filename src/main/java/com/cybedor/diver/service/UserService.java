package com.cybedor.diver.service;

import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.api.UserAccountApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.UserInfo;

import java.util.HashMap;

/**
 * The profile edits: verification mail, e-mail binding, nickname and signature. The mail calls
 * hand on to UserAccountApi; the nickname and signature are posted as user-info updates.
 */
public class UserService extends ApiClient {

	/** Sends a verification code to the mail address. */
	public ResponseBean sendVerifyCode(String mail, String type) {
		return new UserAccountApi().sendValidateCode(mail);
	}

	/** Binds the user's (already set) e-mail address with the code that was mailed to it. */
	public ResponseBean editUserEmail(UserInfo user, String code) {
		return new UserAccountApi().bindMail(user.getUserNo(), code, user.getEmail());
	}

	public ResponseBean editUserNick(String userId, String nickName) {
		HashMap<String, String> params = ApiClient.buildParams("userService.updateUserInfo");
		params.put("n_user_id", userId);
		params.put("c_user_nick", nickName);
		return sendRequest(ApiRequestTimeout, params);
	}

	public ResponseBean editUserSign(String userId, String signature) {
		HashMap<String, String> params = ApiClient.buildParams("userService.updateUserInfo");
		params.put("n_user_id", userId);
		params.put("c_user_signature", signature);
		return sendRequest(ApiRequestTimeout, params);
	}
}
