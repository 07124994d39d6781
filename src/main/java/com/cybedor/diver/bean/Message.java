/*
 * Holds one message's time, title, content, sender, status and id, all read as strings by
 * fillFromJson.
 */
package com.cybedor.diver.bean;

import org.json.JSONException;
import org.json.JSONObject;

/** A message of the message center, as the server lists it. */
public class Message extends BaseBean {
	private String time;
	private String title;
	private String content;
	private String sender;
	private String status;
	private String id;

	@Override
	protected void fillFromJson(JSONObject json) throws JSONException {
		// Every key is read with optString, so an absent key becomes an empty string. Before this
		// method runs, the getters return null.
		time = json.optString("time");
		title = json.optString("title");
		content = json.optString("content");
		sender = json.optString("sender");
		status = json.optString("status");
		id = json.optString("id");
	}

	public String getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getSender() {
		return sender;
	}

	public String getStatus() {
		return status;
	}

	public String getId() {
		return id;
	}
}
