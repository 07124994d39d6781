package com.cybedor.diver.activity;

import android.view.View;

/**
 * A tap on the hint puts it away.
 */
class HintClickListener implements View.OnClickListener {

    final VideoStartActivity activity;

    HintClickListener(VideoStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setVisibility(View.GONE);
    }
}
