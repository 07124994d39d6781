/*
 * Result holder for produceResponse: a success flag, a message and an arbitrary payload. Only the
 * payload can change after construction, and the no-argument form is a failure with empty info.
 */
package com.cybedor.diver.task;

public class Response {
	private boolean success = false;
	private String info = "";
	private Object object;
	
	public Response() {
		super();
	}
	
	public Response(boolean success, String info, Object object){
		this.success = success;
		this.info = info;
		this.object = object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public boolean isSuccess() {
		return success;
	}

	public Object getObject() {
		return object;
	}

	@Override
	public String toString() {
		return "DataBaseRespon [success=" + success + ", info=" + info
				+ ", object=" + object + "]";
	}

}
