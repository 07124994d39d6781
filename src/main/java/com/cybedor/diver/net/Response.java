package com.cybedor.diver.net;

/**
 * The result of a points-mall or shop request as its screens read it. status is 1 on success,
 * 0 when a list page came back empty and -1 when the request failed (info then says why).
 */
public class Response {
	public boolean success;
	public int status;
	public String info;
	public Object data;
	/** The number of items all pages of a list hold together. */
	public int total;
}
