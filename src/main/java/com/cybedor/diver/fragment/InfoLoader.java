/*
 * Request task that fetches the current user's explore data through ExploreApi by user name. On
 * success it writes three counts into the parent fragment's package-visible count views, and on
 * failure it leaves them as they were.
 */
package com.cybedor.diver.fragment;

import android.text.TextUtils;

import com.cybedor.diver.api.ExploreApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.OperaSubmitter;

import org.json.JSONException;
import org.json.JSONObject;

class InfoLoader extends BaseRequestTask {


	final PersonalFragment parent;
	InfoLoader(PersonalFragment fragment){
		parent=fragment;
	}

	@Override
	public ResponseBean compute() {
		return new ExploreApi().findExplore(TApplication.currentUser.getUserName());
	}

	@Override
	public void onSuccess(ResponseBean responseBean) {
		// The code string is submitted before parsing, so it is sent even if the reply turns out
		// not to be valid JSON.
		OperaSubmitter.submit("04_00");
		String data = (String) responseBean.getObject();
		try {
			JSONObject jsonObject = new JSONObject(data);
			// optString falls back to "0" when a key is missing, so a reply without countMyPartner
			// shows 0 partners.
			parent.questionCountView.setText(jsonObject.optString("countMyQuestion", "0"));
			parent.partnerCountView.setText(jsonObject.optString("countMyPartner", "0"));

			// The diver count comes from the cached user rather than the reply; TextUtils.isEmpty
			// is true for null as well as "", so both show 0.
			if (TextUtils.isEmpty(TApplication.currentUser.getDiverCount())) {
				parent.diverCountView.setText("0");
			} else {
				parent.diverCountView.setText(TApplication.currentUser.getDiverCount());
			}
		} catch (JSONException e) {
			// If the JSONObject constructor throws, none of the three views has been set and they
			// keep their previous text.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(ResponseBean responseBean) {
	}}
