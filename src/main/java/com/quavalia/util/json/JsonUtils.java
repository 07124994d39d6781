/*
 * Converts JSON text into string maps: toMap turns one object into key-value strings, and
 * toMapList applies it to each element of an array.
 */
package com.quavalia.util.json;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
	public static HashMap<String, String> toMap(String json)
			throws JSONException {
		HashMap<String, String> datas = new HashMap<String, String>();
		JSONObject object = new JSONObject(json);
		Iterator<String> iterator = object.keys();
		while (iterator.hasNext()) {
			String key = iterator.next().toString();
			// a literal "null" value is stored as an empty string
			if (object.getString(key).equals("null")) {
				datas.put(key, "");
			} else {
				datas.put(key, object.getString(key));
			}
		}
		return datas;
	}

	public static ArrayList<HashMap<String, String>> toMapList(String json)
			throws JSONException {
		ArrayList<HashMap<String, String>> datas = new ArrayList<HashMap<String, String>>();
		JSONArray arr = new JSONArray(json);
		for (int i = 0; i < arr.length(); i++) {
			// Each element's string form is parsed again as an object; any JSONException
			// propagates, and no partial list is returned.
			String element = arr.getString(i);
			datas.add(toMap(element));
		}
		return datas;
	}

}
