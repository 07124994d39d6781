package com.cybedor.diver.bean;

import org.json.JSONObject;

/**
 * @ClassName: Response
 */
public class ResponseBean extends BaseBean{
	
	private String status;		// 状态码
	private String info;		// 信息
	/**
	 * Declared as Object because it can hold any type. After fillFromJson it is always a String,
	 * and a nested JSON object or array becomes its text form.
	 */
	private Object object;		// 载荷
	
	/**
	 * 
	 * <p>默认构造</p>
	 *
	 */
	public ResponseBean() {}
	
	/**
	 * 
	 * <p>带参数的构造</p>
	 *
	 * @param status
	 * @param info
	 * @param object
	 */
	public ResponseBean(String status, String info, Object object) {
		this.status = status;
		this.info = info;
		this.object = object;
	}
	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}
	
	/**
	 * This only replaces the payload with the argument. No reflection or field copying takes
	 * place.
	 */
	public void reflectFields(Object map) {
		object = map;
		
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	protected void fillFromJson(JSONObject json) {
		status = json.optString("status");
		info = json.optString("info");

		// optString falls back to "" when the object key is missing.
		object = json.optString("object");
	}
	
	/**
	 * @return the info
	 */
	public String getInfo() {
		return info;
	}
	
	/**
	 * @param msg the info to set
	 */
	public void setInfo(String msg) {
		this.info = msg;
	}
	
	/**
	 * @return the object
	 */
	public Object getObject() {
		return object;
	}

	@Override
	public String toString() {
		return "ResponseBean [status=" + status + ", info=" + info
				+ ", object=" + object + "]";
	}
	

	public String getCode() {
		return status;
	}

	public String getMessage() {
		return info;
	}

	public Object getData() {
		return object;
	}

	public Object getModel() {
		return object;
	}
}
