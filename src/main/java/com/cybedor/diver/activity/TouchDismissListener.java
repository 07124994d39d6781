/*
 * On any touch on the graph details screen, closes the picker panel if it is shown and runs
 * validateTime if the time wheel is showing. It always hides the title menu, and dismisses the
 * usage guide if its first step is visible.
 */
package com.cybedor.diver.activity;

import android.view.MotionEvent;
import android.view.View;

class TouchDismissListener implements View.OnTouchListener {

    final RecordGraphDetailsActivity activity;

    TouchDismissListener(RecordGraphDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.pickerLayout.getVisibility() == View.VISIBLE) {
            activity.hidePanel();
        }

        if (activity.wheelLayout.getVisibility() == View.VISIBLE) {
            activity.validateTime();
        }
        activity.titleView.setMenuVisible(false);
        if (activity.guideStepOne.getVisibility() == View.VISIBLE) {
            activity.diveGraph.setGuideVisibility(View.GONE, View.GONE);
            activity.guideStepOne.setVisibility(View.GONE);
            activity.guideStepTwo.setVisibility(View.GONE);
            activity.guideStepThree.setVisibility(View.GONE);
            activity.diveGraph.setEnable(true);
        }
        // Returning false leaves the touch unconsumed, so the view still receives it.
        return false;
    }

}
