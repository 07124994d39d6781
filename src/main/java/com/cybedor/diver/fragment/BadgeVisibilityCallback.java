/*
 * Drives HomeFragment's two notify badges from the same local counts map, read by key "1" for the
 * first badge and "2" for the second.
 */
package com.cybedor.diver.fragment;

import android.view.View;

import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.task.Response;
import com.cybedor.diver.task.ResponseTask;

import java.util.HashMap;

class BadgeVisibilityCallback extends ResponseTask {
    final HomeFragment owner;

    BadgeVisibilityCallback(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponseSuccess(Response response) {
        HashMap<String, String> responseMap = (HashMap<String, String>) response.getObject();
        // Three states: a count above zero shows the badge, zero or below makes it INVISIBLE but
        // keeps its space, and a missing key removes it with GONE. For example, {"1":"0"} hides
        // notifyBadgeOne but leaves it in the layout.
        if (responseMap.containsKey("1")) {
            int savedCount = Integer.parseInt(responseMap.get("1"));
            if (savedCount > 0) {
                owner.notifyBadgeOne.setVisibility(View.VISIBLE);
            } else {
                owner.notifyBadgeOne.setVisibility(View.INVISIBLE);
            }
        } else {
            owner.notifyBadgeOne.setVisibility(View.GONE);
        }

        // Key "2" follows the same three-way rule for notifyBadgeTwo.
        if (responseMap.containsKey("2")) {
            int progressMaintainCount = Integer.parseInt(responseMap.get("2"));
            if (progressMaintainCount > 0) {
                owner.notifyBadgeTwo.setVisibility(View.VISIBLE);
            } else {
                owner.notifyBadgeTwo.setVisibility(View.INVISIBLE);
            }
        } else {
            owner.notifyBadgeTwo.setVisibility(View.GONE);
        }
    }

    @Override
    public Response produceResponse() {
        return new Response(true, "", new LocalDataDao().getFindNums());
    }

    /**
     * Failure does nothing, so both badges keep their last state.
     */
    @Override
    public void onResponseFailure(Response response) {

    }
}
