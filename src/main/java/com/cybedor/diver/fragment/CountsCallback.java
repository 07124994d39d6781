/*
 * Fetches explore counts for the current user through ExploreApi, submits an operation code, then
 * fills HomeFragment's question and partner count texts from the JSON string in the reply.
 */
package com.cybedor.diver.fragment;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.api.ExploreApi;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.OperaSubmitter;

import org.json.JSONException;
import org.json.JSONObject;

class CountsCallback extends BaseRequestTask {
    final HomeFragment owner;

    CountsCallback(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public ResponseBean compute() {
        return new ExploreApi().findExplore(TApplication.currentUser.getUserId());
    }

    @Override
    public void onSuccess(ResponseBean response) {
        // Submitted before parsing, so the code is recorded even when the JSON turns out to be
        // invalid.
        OperaSubmitter.submit("03_00");

        // A missing key falls back to "0" through optString; for example, {"countPartner":"2"}
        // gives "0" followed by the unanswered-questions label.
        String content = ((String) response.getObject());
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(content);
            owner.questionCountView.setText(jsonObj.optString("countQuestion", "0")
                    + " " + TApplication.appContext.getString(R.string.unanswered_questions));
            owner.partnerCountView.setText(jsonObj.optString("countPartner", "0")
                    + " " + TApplication.appContext.getString(R.string.unseek_partner));
            // Both views end up INVISIBLE after being filled, so the text keeps its layout space
            // but is not shown.
            owner.questionCountView.setVisibility(View.INVISIBLE);
            owner.partnerCountView.setVisibility(View.INVISIBLE);

        } catch (JSONException e) {
            // On a parse error, both views keep their earlier text.
            e.printStackTrace();
        }
    }

    /**
     * Failure leaves the count views untouched.
     */
    @Override
    public void onFailure(ResponseBean response) {

    }
}
