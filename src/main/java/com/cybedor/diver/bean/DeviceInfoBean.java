/*
 * Collects device and app details when the bean is built. The constructor fills deviceId from
 * DateUtil.currentDateTime(), the model and OS release from android.os.Build, the platform as
 * "Android" and the app version from TApplication.appVersion. The user id is copied only when a
 * user with a non-empty id is present. Channel, device token and serial stay null until callers
 * set them.
 */
package com.cybedor.diver.bean;

import android.os.Build;
import android.text.TextUtils;

import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.DateUtil;

import org.json.JSONObject;

/**
 * 设备信息参数Bean
 */
public class DeviceInfoBean extends BaseBean {
	/**
	 * 登录用户ID
	 */
	private String userId;
	// 设备机器码
	private String deviceId;
	/**
	 * 渠道
	 */
	private String channel;
	private String deviceToken; // 设备token
	private String model; // 设备型号
	private String osVersion; // 移动设备系统版本
	private String platform; // android//ios
	private String appVersion; // 应用版本号
	private String deviceSerial;

	public DeviceInfoBean() {
		// The device id is the current date-time text from DateUtil, not a value read from the
		// hardware.
		setDeviceId(DateUtil.currentDateTime());
		// TextUtils.isEmpty treats null and "" alike, so with no signed-in user, or a user whose
		// id is empty, userId stays null.
		if (TApplication.getUserInfo() != null && !TextUtils.isEmpty(TApplication.getUserInfo().getUserId())) {
			setUserId(TApplication.getUserInfo().getUserId());
		}
		setModel(Build.MODEL); // 手机型号
		setOsVersion(Build.VERSION.RELEASE); // android系统版本号
		setPlatform("Android");// 客户端类型 android//ios
		setAppVersion(TApplication.appVersion);
	}

	/**
	 * 登录用户ID
	 */

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Reads nothing from JSON; every value comes from the constructor or the setters.
	 */
	@Override
	protected void fillFromJson(JSONObject json) {
		
	}

	// 设备机器码
	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * 渠道
	 */
	public String getChannel() {
		return channel;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	public String getModel() {
		return model;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public String getPlatform() {
		return platform;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getDeviceSerial() {
		return deviceSerial;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setDeviceSerial(String deviceSerial) {
		this.deviceSerial = deviceSerial;
	}
}
