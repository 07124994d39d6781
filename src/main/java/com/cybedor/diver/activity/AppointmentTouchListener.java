/*
 * Touch handler for the appointment screen: lifting the finger turns into a click on the touched
 * view, and a drag hides the soft keyboard through the title view.
 */
package com.cybedor.diver.activity;

import android.view.MotionEvent;
import android.view.View;

class AppointmentTouchListener implements View.OnTouchListener {

    final SendAppointmentActivity activity;

    AppointmentTouchListener(SendAppointmentActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                v.performClick();
                break;
            case MotionEvent.ACTION_MOVE:
                activity.titleView.setSoftInputVisible(false);
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view still handles the touch as
        // usual.
        return false;
    }

}
