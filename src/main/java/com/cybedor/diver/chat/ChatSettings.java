/*
 * Reads and writes a message-tips setting kept under one preference file name. loadChatState and
 * saveChatState go through CacheStore with the msgtips key resource. loadChatStateGlobal and
 * saveChatStateInContext use Android SharedPreferences directly with the no-disturb key resource.
 * Both loaders return "1" when nothing is stored.
 */
package com.cybedor.diver.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CacheStore;

public class ChatSettings {
	public static String loadChatState() {
		CacheStore cs = CacheStore.getInstance(
				TApplication.appContext.getString(R.string.spkey_file_msgtips), 0);
		String state = cs.getString(TApplication.appContext
				.getString(R.string.spkey_value_msgtips), "1");
		return state;
	}
	
	public static void saveChatStateInContext(Context context, String state) {
		SharedPreferences sp = context.getSharedPreferences(context.getString(R.string.spkey_file_msgtips), Context.MODE_PRIVATE);
		// commit writes synchronously and returns whether it succeeded. That result is not
		// checked.
		sp.edit().putString(context.getString(R.string.spkey_value_no_disturb), state).commit();
	}

	public static void saveChatState(String state) {
		CacheStore cs = CacheStore.getInstance(
				TApplication.appContext.getString(R.string.spkey_file_msgtips), 0);
		cs.putString(TApplication.appContext
				.getString(R.string.spkey_value_msgtips), state);
	}

	public static String loadChatStateGlobal() {
		// Reads the same file and key that saveChatStateInContext writes, through the application
		// context instead of a caller's context.
		String state = TApplication.appContext
				.getSharedPreferences(
						TApplication.appContext
								.getString(R.string.spkey_file_msgtips),
						TApplication.appContext.MODE_PRIVATE)
				.getString(
						TApplication.appContext
								.getString(R.string.spkey_value_no_disturb),
						"1");
		return state;
	}
}
