/*
 * Holds an information item with two parse paths. parseJson takes a JSON string and reads a short
 * set of keys. fillFromJson reads the full set of keys from an already parsed object. Every key
 * falls back to "" when it is missing. After either path, setCollected can still change the
 * collected flag.
 */
package com.cybedor.diver.bean;

import com.cybedor.diver.api.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public class InformationBean extends BaseBean{
	
	

	private String informationId;
	private String title;
	private String titleImage;
	private String author;
	private String source;
	private String content;
	private String contentImage;
	private String state;
	private String creator;
	private String createTime;
	private String visitCount;
	private String infoType;
	private String commentCount;
	private String praiseCount;
	private String collectCount;
	private String collected;
	private String type;
	private String summary;

	public String getInformationId() {
		return informationId;
	}
	
	public void setCollected(String is_collect) {
		this.collected = is_collect;
	}
	
	/**
	 * Null or empty input is ignored. Malformed JSON is caught when the object is built and only
	 * printed, so both cases leave every field as it was. Content, counts, author and the other
	 * fields outside the short set are not touched here.
	 */
	@Override
	public void parseJson(String json){
		if(null != json && !json.equals("")){
			try {
				JSONObject informationJson = new JSONObject(json);
				informationId = informationJson.optString("n_information_id", "");
				createTime = informationJson.optString("c_create_time", "");
				titleImage = informationJson.optString("c_infomation_title_img", "");
				type = informationJson.optString("type", "");
				// Only the exact value "zh" selects the Chinese keys. Any other value, "en" or
				// "zh-CN" for example, reads c_information_title_en and c_information_summary_en.
				if (ApiClient.currentLanguage().equals("zh")) {
					title = informationJson.optString("c_information_title", "");
					summary = informationJson.optString("c_information_summary", "");
				}else{
					title = informationJson.optString("c_information_title_en", "");
					summary = informationJson.optString("c_information_summary_en", "");
				}
			} catch (JSONException e) {
                e.printStackTrace();
            }
		}
	}
	
	@Override
	protected void fillFromJson(JSONObject json) {
		// optString does not throw, so a partial object still fills every key it has and leaves ""
		// for the rest.
		informationId = json.optString("n_information_id", "");
		createTime = json.optString("c_create_time", "");
		visitCount = json.optString("c_informtion_visit", "");
		state = json.optString("c_information_state", "");
		contentImage = json.optString("c_information_content_img", "");
		source = json.optString("c_information_source", "");
		praiseCount = json.optString("c_information_praise_num", "");
		// The collected flag is read from is_collect and can be replaced later through
		// setCollected.
		collected = json.optString("is_collect", "");
		commentCount = json.optString("c_information_comment_num", "");
		collectCount = json.optString("c_information_collect_num", "");
		author = json.optString("c_information_author", "");
		titleImage = json.optString("c_infomation_title_img", "");
		creator = json.optString("c_information_creator", "");
		content = json.optString("c_information_content", "");
		infoType = json.optString("c_information_type", "");
		type = json.optString("type", "");
		
		// Unlike parseJson, this path ignores the language and always takes the Chinese title and
		// summary keys.
		title = json.optString("c_information_title", "");
		summary = json.optString("c_information_summary", "");
	}

	public String getTitle() {
		return title;
	}

	public String getTitleImage() {
		return titleImage;
	}

	public String getSource() {
		return source;
	}

	public String getContent() {
		return content;
	}

	public String getCreateTime() {
		return createTime;
	}
	
	public String getCollected() {
		return collected;
	}
	
	public String getType() {
		return type;
	}

	public String getSummary() {
		return summary;
	}


	
}
