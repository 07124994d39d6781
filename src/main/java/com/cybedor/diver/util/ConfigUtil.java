package com.cybedor.diver.util;

import android.content.Context;

import com.cybedor.diver.R;

import java.util.HashMap;

/**
 * The messages the app shows for the API's answer statuses (api.ApiClient looks an answer's info up
 * here by its status).
 */
public class ConfigUtil {

	/**
	 * Each item of the status list is "status_message": the text before the first "_" is the key
	 * and the rest its message, as in the channel list.
	 */
	public static HashMap<String, String> loadConfig(Context context) {
		String[] items = context.getResources().getStringArray(R.array.status_array);
		HashMap<String, String> messages = new HashMap<String, String>();
		for (String item : items) {
			messages.put(item.substring(0, item.indexOf("_")), item.substring(item.indexOf("_") + 1));
		}
		return messages;
	}
}
