/*
 * Fetches the current user's explore statistics and fills the mine screen's three counters from
 * the JSON reply and the cached user.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;

import com.cybedor.diver.api.ExploreApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.OperaSubmitter;

import org.json.JSONException;
import org.json.JSONObject;

class MineLoadStatsTask extends BaseRequestTask {
    
    final MineActivity activity;
    
    MineLoadStatsTask(MineActivity mineActivity) {
        activity = mineActivity;
    }

    @Override
    public ResponseBean compute() {
        ExploreApi api = new ExploreApi();
        return api.findExplore(TApplication.currentUser.getUserNo());
    }
    
    @Override
    public void onSuccess(ResponseBean response) {
        // The operation code is submitted before parsing, so it is recorded even when the reply is
        // not valid JSON.
        OperaSubmitter.submit("04_00");
        String jsonString = (String) response.getObject();
        JSONObject json;
        try {
            json = new JSONObject(jsonString);
            // Missing keys show "0". If the string is not valid JSON, the constructor throws first
            // and no label changes.
            activity.firstLabel.setText(json.optString("countMyQuestion", "0"));
            activity.thirdLabel.setText(json.optString("countMyPartner", "0"));
            // The middle counter comes from currentUser's stat count rather than from the reply,
            // and an empty value is shown as "0".
            if (TextUtils.isEmpty(TApplication.currentUser.getStatCount())) {
                activity.secondLabel.setText("0");
            } else {
                activity.secondLabel.setText(TApplication.currentUser.getStatCount());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(ResponseBean response) {
        // DO NOTHING
    }

}
