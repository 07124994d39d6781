/*
 * Runnable task that turns an incoming friend request into a new-friend record. It strips the
 * domain from the JID and looks up the user's profile through UserApi. On success it packs the
 * profile into a ConfigBean and hands it to the host. On failure it only logs the server's
 * message.
 */
package com.cybedor.diver.chat;

import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.api.UserApi;
import com.cybedor.diver.bean.ConfigBean;
import com.cybedor.diver.bean.MemberInfoBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.util.CrashReporter;

/**
 * 好友请求处理线程
 */
class FriendRequestTask implements Runnable {
final ChatDispatcher host;
private final String jid;
 FriendRequestTask(ChatDispatcher host, String jid){
	this.host = host;
	this.jid = jid;
}
@Override
public void run() {
	String accLogin;
	// For example, "alice@host" gives "alice". A JID without "@" makes lastIndexOf return -1, and
	// substring then throws.
	accLogin = jid.substring(0,jid.lastIndexOf("@"));
	UserApi userApi = new UserApi();
	ResponseBean responseBean = userApi
			.findUserInfo(accLogin);
	if (responseBean.getStatus().equals(
			ApiClient.RESPONSE_SUCCESS)) {
		ConfigBean newFriend = new ConfigBean();
		MemberInfoBean memberInfoBean = (MemberInfoBean) responseBean
				.getObject();
		// Password holds the full JID and phone holds the bare account.
		newFriend.setPassword(jid);
		newFriend.setPhone(accLogin);
		newFriend.setAccount(memberInfoBean
				.getId());
		newFriend.setSessionKey(memberInfoBean
				.getNick());
		newFriend.setDeviceToken(memberInfoBean
				.getPortrait());
		newFriend.setVersion(memberInfoBean
				.getPhotoUrl());
		newFriend.setSecret(memberInfoBean
				.getSign());
		newFriend.setEmail(memberInfoBean
				.getUsername());
		// These fixed codes are stored with the record as given.
		newFriend.setLastLoginTime("2");
		newFriend.setLanguage("0");
		newFriend.setCookie("0");
		newFriend.setUserKey("1");
		host.dispatchMessageBean(newFriend);
	} else {
		CrashReporter.logTrace(responseBean.getInfo());
	}

}

}
