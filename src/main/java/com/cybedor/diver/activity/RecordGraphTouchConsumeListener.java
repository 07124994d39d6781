package com.cybedor.diver.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class RecordGraphTouchConsumeListener implements View.OnTouchListener {
    final RecordGraphDetailsActivity activity;

    RecordGraphTouchConsumeListener(RecordGraphDetailsActivity activity) {
        this.activity = activity;
    }

    // Consumes every touch so it does not reach the views underneath.
    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
