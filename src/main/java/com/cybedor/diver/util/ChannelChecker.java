/*
 * Reports the install channel once per version upgrade. checkVersionChange loads the id-to-name
 * channel map from resources and compares the package versionCode with the one saved in default
 * SharedPreferences. On an increase it reads the channel id from manifest meta-data, submits a
 * ChannelStatTask for a listed id, then saves the new versionCode. readChannelFromManifest needs
 * the channels map already loaded, which checkVersionChange does first.
 */
package com.cybedor.diver.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.preference.PreferenceManager;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.LoadingActivity;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.TaskExecutor;

import java.util.HashMap;

public class ChannelChecker {

	private String channel;
	/**
	 * key为渠道id,value为渠道名
	 */
	private HashMap<String, String> channels;
	/**
	 * Evaluated when the class is first loaded, so TApplication.appContext must already be set by
	 * then.
	 */
	private static final String packageName = TApplication.appContext.getPackageName();

	/**
	 * 将渠道列表转换为hashmap，key为渠道id，value为渠道名
	 */
	public static HashMap<String,String> loadChannelMap(Context context) {
		String[] channelIds = context.getResources().getStringArray(R.array.channel_ids);
		HashMap<String,String> channels = new HashMap<String, String>();
		for (int i = 0; i < channelIds.length; i++) {
			// Splits each entry at its first underscore, e.g. "12_store_a" gives key "12" and
			// value "store_a". An entry without an underscore makes substring throw, and a
			// repeated id keeps the last name.
			channels.put(channelIds[i].substring(0, channelIds[i].indexOf("_")),
					channelIds[i].substring(channelIds[i].indexOf("_")+1, channelIds[i].length()));
		}
		return channels;
	}
	
	/**
	 * 当应用版本更新时上报渠道信息，另起线程进行上报
	 */
	private void reportChannel(String channelId, String channelName, String uuid) {
		TaskExecutor.execute(new ChannelStatTask(this, channelId, channelName, uuid));
	}

	/**
	 * 读取manifest文件中的渠道信息,application节点中添加如下节点：
	 * <meta-data android:name="com.cybedor.diver.CHANNEL" android:value="渠道id"/>
	 * 这里只读取渠道列表中存在的渠道id
	 */
	private void readChannelFromManifest(Context context) {
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(LoadingActivity.getInstance().getPackageName(),
							PackageManager.GET_META_DATA);
			// A missing metaData bundle throws here and is caught below; a missing or unlisted id
			// fails containsKey, so nothing is reported.
			String channelId = appInfo.metaData.getString("com.cybedor.diver.CHANNEL");
			if(channels.containsKey(channelId)) {
				channel = channels.get(channelId);
				reportChannel(channelId, channel, "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 检查版本号变化
	 */
	public void checkVersionChange() {
		channels= loadChannelMap(TApplication.appContext);
		try {
			PackageInfo pinfo = TApplication.appContext.getPackageManager().getPackageInfo(packageName, 0);
			int versionCode = pinfo.versionCode;
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(TApplication.appContext);
			// Defaults to 0 on first run, so any real versionCode counts as a change and the
			// channel is read.
			int lastVersion = prefs.getInt("versionCode", 0);
			if (versionCode > lastVersion) {
				// 版本号变化重新读取渠道
				readChannelFromManifest(TApplication.appContext);
				//记录当前版本号
				prefs.edit().putInt("versionCode", versionCode).commit();
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
	}

}
