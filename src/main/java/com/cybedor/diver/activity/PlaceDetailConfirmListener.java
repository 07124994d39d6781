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
        // Always returns RESULT_OK with the caller's list position, 0 if absent.
        intent.putExtra(activity.getString(R.string.list_position), activity.getIntent().getExtras()
                .getInt(activity.getString(R.string.list_position)));
        // The json extra is left out when place is null, so receivers must allow for it missing.
        if (null != activity.place) {
            intent.putExtra(activity.getString(R.string.json), activity.place);
        }
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
   
}
