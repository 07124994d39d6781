/*
 * Shows or hides three badges on HomeFragment2 from locally stored counts: produceResponse wraps
 * the map from LocalDataDao.getFindNums, and onResponseSuccess reads keys "1", "2" and "3" for the
 * dive bar, appointment and circle badges.
 */
package com.cybedor.diver.fragment;

import android.view.View;

import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.task.Response;
import com.cybedor.diver.task.ResponseTask;

import java.util.HashMap;

class BadgeCountCallback extends ResponseTask {
    final HomeFragment2 owner;

    BadgeCountCallback(HomeFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onResponseSuccess(Response response) {
        // The payload must be a map of keys to integer strings; a value that is not an integer
        // makes parseInt throw.
        HashMap<String, String> responseMap = (HashMap<String, String>) response.getObject();

        // A missing key leaves that badge as it was, unlike BadgeVisibilityCallback, which hides
        // its badge when the key is absent.
        if (responseMap.containsKey("1")) {
            int diveBarCount = Integer.parseInt(responseMap.get("1"));
            // A count of zero or below uses GONE, so the badge also gives up its layout space.
            if (diveBarCount > 0) {
                owner.diveBarBadge.setVisibility(View.VISIBLE);
            } else {
                owner.diveBarBadge.setVisibility(View.GONE);
            }
        }
        if (responseMap.containsKey("2")) {
            int appointmentCount = Integer.parseInt(responseMap.get("2"));
            if (appointmentCount > 0) {
                owner.appointmentBadge.setVisibility(View.VISIBLE);
            } else {
                owner.appointmentBadge.setVisibility(View.GONE);
            }
        }
        if (responseMap.containsKey("3")) {
            int circleCount = Integer.parseInt(responseMap.get("3"));
            if (circleCount > 0) {
                owner.circleBadge.setVisibility(View.VISIBLE);
            } else {
                owner.circleBadge.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public Response produceResponse() {
        // The success flag is true and the message is empty; the counts map is the only payload
        // onResponseSuccess reads.
        return new Response(true, "", new LocalDataDao().getFindNums());
    }

    /**
     * Failure is ignored, so every badge keeps its previous visibility.
     */
    @Override
    public void onResponseFailure(Response response) {

    }
}
