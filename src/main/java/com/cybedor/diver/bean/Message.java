package com.cybedor.diver.bean;

import java.io.Serializable;

public class Message implements Serializable {
	private String time;
	private String title;
	private String content;
	private String sender;
	private String status;
	private String id;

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
