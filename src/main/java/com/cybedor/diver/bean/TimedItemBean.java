/*
 * Serializable record of a name, a title, a long time and id, and an int priority and status, kept
 * in plain fields with no parsing or logic.
 */
package com.cybedor.diver.bean;

import java.io.Serializable;

public class TimedItemBean implements Serializable{
	private String name;
	private long time;
	private long id;
	private int priority;
	private int status;
	private String title;
	public String getTitle() {
		return title;
	}
	public void setPriority(int priority) {
		this.priority = priority;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public long getTime() {
		return time;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getPriority() {
		return priority;
	}
	public int getStatus() {
		return status;
	}
}
