package com.cybedor.diver.parser;

import com.cybedor.diver.R;
import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.ApiResponse;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the text of a server answer ({"status":..,"info":..,"data":..}) into an ApiResponse, and
 * uploads an image the same way.
 */
public class ResponseParser {

	/**
	 * The payload is kept as text. Text that is not a JSON object gives the json_exception status
	 * and info, and no payload.
	 */
	public ApiResponse parse(String json) {
		ApiResponse response = new ApiResponse();
		try {
			JSONObject object = new JSONObject(json);
			response.setStatus(object.optString("status"));
			response.setInfo(object.optString("info"));
			response.reflectFields(object.optString("data"));
		} catch (JSONException e) {
			response.setStatus(TApplication.appContext.getString(R.string.json_exception_status));
			response.setInfo(TApplication.appContext.getString(R.string.json_exception_info));
			e.printStackTrace();
		} catch (NullPointerException e) {
			response.setStatus(TApplication.appContext.getString(R.string.json_exception_status));
			response.setInfo(TApplication.appContext.getString(R.string.json_exception_info));
		}
		return response;
	}

	/**
	 * Uploads the image at path; on success the payload is the uploaded file's address.
	 */
	public ApiResponse uploadImage(String path) {
		ResponseBean result = new FriendCircleService().uploadFile(path);
		ApiResponse response = new ApiResponse();
		response.setStatus(result.getStatus() == null ? "" : result.getStatus());
		response.setInfo(result.getInfo());
		response.reflectFields(result.getObject());
		return response;
	}
}
