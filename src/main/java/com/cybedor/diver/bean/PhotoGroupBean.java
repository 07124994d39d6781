/*
 * Named photo group whose content key holds a JSON array as text; fillFromJson parses it and fills
 * one PhotoBean per element.
 */
package com.cybedor.diver.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoGroupBean extends BaseBean{
    private String id;
    private String typeName;
    private ArrayList<PhotoBean> photos;
    
	public ArrayList<PhotoBean> getPhotos() {
		return photos;
	}

	@Override
    public void fillFromJson(JSONObject json) throws JSONException{
        id = json.optString("id");
        typeName = json.optString("typeName");
        // A missing or malformed content string makes the JSONArray constructor throw
        // JSONException before photos is replaced, so the earlier list stays.
        JSONArray array = new JSONArray(json.optString("content"));
        photos = new ArrayList<PhotoBean>();
        for(int i=0;i<array.length();i++){
        	PhotoBean bean = new PhotoBean();
        	bean.fillFromJson(array.getJSONObject(i));
        	photos.add(bean);
        }
    }

	public String getTypeName() {
		return typeName;
	}
}
