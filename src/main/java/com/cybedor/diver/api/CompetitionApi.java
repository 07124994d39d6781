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
		ResponseBean bean = ApiClient.sendRequest(20000, params);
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
		ResponseBean bean = ApiClient.sendRequest(20000, params);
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
}
