/*
 * Shows or hides HomeFragment's notice badge icon from key "4" of the locally stored counts map.
 */
package com.cybedor.diver.fragment;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.task.Response;
import com.cybedor.diver.task.ResponseTask;

import java.util.HashMap;

class NoticeBadgeCallback extends ResponseTask {
    final HomeFragment owner;

    NoticeBadgeCallback(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponseSuccess(Response response) {
        HashMap<String, String> responseMap = (HashMap<String, String>) response.getObject();
        // An absent or empty value leaves the icon as it was; a value of zero or below hides it
        // with GONE, and a non-integer value makes parseInt throw.
        if (!TextUtils.isEmpty(responseMap.get("4"))) {
            if (Integer.parseInt(responseMap.get("4")) > 0) {
                owner.noticeBadgeIcon.setVisibility(View.VISIBLE);
            } else {
                owner.noticeBadgeIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public Response produceResponse() {
        return new Response(true, "", new LocalDataDao().getFindNums());
    }

    /**
     * Failure leaves the icon unchanged.
     */
    @Override
    public void onResponseFailure(Response response) {

    }
}
