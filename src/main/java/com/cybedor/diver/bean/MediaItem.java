/*
 * Turns a blog's content JSON text into a list of items, each carrying a picture URL, width,
 * height and text, through listFromJson.
 */
package com.cybedor.diver.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

public class MediaItem implements Serializable {
	private String url;
	private int width;
	private int height;
	private String description;

	public String getUrl() {
		return url;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public String getDescription() {
		return description;
	}

	/** The items of a blog's content_json: [{"blog_content_bg" (the picture), "blog_content" (its words), "width", "height"}]; empty when there is none. */
	public static ArrayList<MediaItem> listFromJson(String json) {
		ArrayList<MediaItem> items = new ArrayList<MediaItem>();
		try {
			// Malformed text, or an element that is not an object, throws JSONException and stops
			// the loop. Items built before the failure stay in the returned list.
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				MediaItem item = new MediaItem();
				item.url = o.optString("blog_content_bg");
				// Width and height are 0 when a key is absent or not numeric.
				item.width = o.optInt("width");
				item.height = o.optInt("height");
				item.description = o.optString("blog_content");
				items.add(item);
			}
		} catch (JSONException e) {
			// no items
		}
		return items;
	}
}
