package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cybedor.diver.R;

class PlaceDetailConfirmListener implements View.OnClickListener {

    private final DiverPlaceDetailActivity           activity;

    PlaceDetailConfirmListener(DiverPlaceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // Always returns RESULT_OK with the caller's list position, under the back key's names.
        intent.putExtra(activity.getString(R.string.intent_extra_position), activity.recordPosition);
        // The place extra is left out when place is null, so receivers must allow for it missing.
        if (null != activity.place) {
            intent.putExtra(activity.getString(R.string.intent_extra_place_bean), activity.place);
        }
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
   
}
