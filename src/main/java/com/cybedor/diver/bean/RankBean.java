/*
 * Holds one leaderboard row filled by fillFromJson from server keys. Each key is read with
 * optString, so a missing key gives an empty string, and only getters are public.
 */
package com.cybedor.diver.bean;

import org.json.JSONObject;

/**
 * 
  * @ClassName: RankBean 
  * @Description:排行榜bean 
  *
 */
public class RankBean extends BaseBean{
	
	private String userNo, portrait,nickName,count,countTime, rosterId,ranking;

	public String getRosterId() {
		return rosterId;
	}

	@Override
	protected void fillFromJson(JSONObject json) {
		userNo = json.optString("c_user_no");
		portrait = json.optString("c_user_portrait");
		// Reads c_user_nick only; unlike the activity parser, there is no note_content override.
		nickName = json.optString("c_user_nick");
		count = json.optString("count_number");
		countTime = json.optString("count_time");
		// ranking stays a string as sent, so callers must parse it before comparing numerically.
		ranking = json.optString("ranking");
		rosterId = json.optString("rosterId");
	}

	/**
	 * @return the ranking
	 */
	public String getRanking() {
		return ranking;
	}

	/**
	 * @return the portrait
	 */
	public String getPortrait() {
		return portrait;
	}

	/**
	 * @return the nickName
	 */
	public String getNickName() {
		return nickName;
	}

	/**
	 * @return the userNo
	 */
	public String getUserNo() {
		return userNo;
	}

	/**
	 * @return the count
	 */
	public String getCount() {
		return count;
	}

	/**
	 * @return the countTime
	 */
	public String getCountTime() {
		return countTime;
	}

}
