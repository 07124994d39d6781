/*
 * Dismisses the three-step usage guide on the graph details screen. It hides the guide marks on
 * the graph and all three step views, then makes the graph respond to input again.
 */
package com.cybedor.diver.activity;

import android.view.View;

class HideOverlayClickListener implements View.OnClickListener {

    final RecordGraphDetailsActivity activity;

    HideOverlayClickListener(RecordGraphDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.diveGraph.setGuideVisibility(View.GONE, View.GONE);
        activity.guideStepOne.setVisibility(View.GONE);
        activity.guideStepTwo.setVisibility(View.GONE);
        activity.guideStepThree.setVisibility(View.GONE);
        activity.diveGraph.setEnable(true);
    }

}
