package com.cybedor.diver.api;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.CompetitionInfo;
import com.cybedor.diver.bean.PlayerInfo;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.helper.UserChecker;
import com.cybedor.diver.interf.TApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The competition screens' calls (competitionOutService). No line of the app names these calls:
 * their method names are this project's own. On an accepted response the payload is replaced by
 * the beans the screens read.
 */
public class CompetitionApi {

	/** A page of a contest's players, in the order they were entered. */
	public static ResponseBean findPlayers(int page, String rows) {
		HashMap<String, String> params = ApiClient.buildParams("competitionOutService.findPlayers");
		params.put("page", String.valueOf(page));
		params.put("rows", rows);
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		if (UserChecker.isOfficialUser(bean)) {
			try {
				JSONArray list = new JSONObject((String) bean.getObject()).getJSONArray("datalist");
				ArrayList<PlayerInfo> players = new ArrayList<PlayerInfo>();
				for (int i = 0; i < list.length(); i++) {
					players.add(PlayerInfo.fromJson(list.getJSONObject(i)));
				}
				bean.reflectFields(players);
			} catch (JSONException e) {
				bean.setStatus(TApplication.appContext.getString(R.string.json_exception_status));
			}
		}
		return bean;
	}

	/** A page of the competitions, in the order they were entered. */
	public static ResponseBean findCompetitions(int page, String rows) {
		HashMap<String, String> params = ApiClient.buildParams("competitionOutService.findCompetitions");
		params.put("page", String.valueOf(page));
		params.put("rows", rows);
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		if (UserChecker.isOfficialUser(bean)) {
			try {
				JSONArray list = new JSONObject((String) bean.getObject()).getJSONArray("datalist");
				ArrayList<CompetitionInfo> competitions = new ArrayList<CompetitionInfo>();
				for (int i = 0; i < list.length(); i++) {
					competitions.add(CompetitionInfo.fromJson(list.getJSONObject(i)));
				}
				bean.reflectFields(competitions);
			} catch (JSONException e) {
				bean.setStatus(TApplication.appContext.getString(R.string.json_exception_status));
			}
		}
		return bean;
	}

	/** One player; on success the payload is the PlayerInfo. */
	public static ResponseBean findPlayer(String playerId) {
		HashMap<String, String> params = ApiClient.buildParams("competitionOutService.findPlayer");
		params.put("id", playerId);
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		if (UserChecker.isOfficialUser(bean)) {
			try {
				bean.reflectFields(PlayerInfo.fromJson(new JSONObject((String) bean.getObject())));
			} catch (JSONException e) {
				bean.setStatus(TApplication.appContext.getString(R.string.json_exception_status));
			}
		}
		return bean;
	}

	/** A page of a player's videos of one kind; on success the payload is their titles. */
	public static ResponseBean findPlayerVideos(String playerId, String type, int page, String rows) {
		HashMap<String, String> params = ApiClient.buildParams("competitionOutService.findPlayerVideos");
		params.put("player_id", playerId);
		params.put("type", type);
		params.put("page", String.valueOf(page));
		params.put("rows", rows);
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		if (UserChecker.isOfficialUser(bean)) {
			try {
				JSONArray list = new JSONObject((String) bean.getObject()).getJSONArray("datalist");
				ArrayList<String> titles = new ArrayList<String>();
				for (int i = 0; i < list.length(); i++) {
					titles.add(list.getJSONObject(i).optString("title"));
				}
				bean.reflectFields(titles);
			} catch (JSONException e) {
				bean.setStatus(TApplication.appContext.getString(R.string.json_exception_status));
			}
		}
		return bean;
	}

	/**
	 * The comments on a player, newest first; on success the payload is their JSON objects (id,
	 * content, the writer's c_user_no and c_user_nick, and reply_user_name when one answers another).
	 */
	public static ResponseBean findComments(String playerId, int page, String rows) {
		HashMap<String, String> params = ApiClient.buildParams("competitionOutService.findComments");
		params.put("player_id", playerId);
		params.put("page", String.valueOf(page));
		params.put("rows", rows);
		ResponseBean bean = ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
		if (UserChecker.isOfficialUser(bean)) {
			try {
				JSONArray list = new JSONObject((String) bean.getObject()).getJSONArray("datalist");
				ArrayList<JSONObject> comments = new ArrayList<JSONObject>();
				for (int i = 0; i < list.length(); i++) {
					comments.add(list.getJSONObject(i));
				}
				bean.reflectFields(comments);
			} catch (JSONException e) {
				bean.setStatus(TApplication.appContext.getString(R.string.json_exception_status));
			}
		}
		return bean;
	}

	/** The user comments on a player, or answers the comment parentId of the user replyUserId. */
	public static ResponseBean addComment(String playerId, String content, String replyUserId, String replyUserName,
			String parentId) {
		HashMap<String, String> params = ApiClient.buildParams("competitionOutService.addComment");
		params.put("c_user_no", TApplication.getUserInfo().getUserNo());
		params.put("player_id", playerId);
		params.put("content", content);
		ApiClient.putIfNotEmpty(params, "reply_user_no", replyUserId);
		ApiClient.putIfNotEmpty(params, "reply_user_name", replyUserName);
		ApiClient.putIfNotEmpty(params, "parent_id", parentId);
		return ApiClient.sendRequest(ApiClient.ApiRequestTimeout, params);
	}
}
