package com.cybedor.diver.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags rootLayout vertically by changing its top margin. The margin is kept between -thumbHeight
 * and 0.
 */
class ShopDetailTouchListener implements View.OnTouchListener {

    final DiverShopDetailActivity activity;

    ShopDetailTouchListener(DiverShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        switch (ev.getAction()) {
        // record first touch position
        case MotionEvent.ACTION_DOWN:
            // offsetY holds the Y of the last touch-down. Each move measures its distance from
            // that point.
            activity.offsetY = (int) ev.getY();
            break;
        // when touch up event is triggered, click event of the view is triggered
        case MotionEvent.ACTION_UP:
            v.performClick();
            break;
        case MotionEvent.ACTION_MOVE: {
            int temp_y = (int) ev.getY();
            // if move up the screen, adjust it according the gap between move position and
            // first touch position.
            if ((temp_y - activity.offsetY) < 0) {
                // For example, with thumbHeight 200, margin -50 and a move of -180, the sum is
                // -230, so the margin is clamped to -200.
                if ((temp_y - activity.offsetY + activity.matchWrapParams.topMargin) < (activity.thumbHeight * -1)) {
                    activity.matchWrapParams.setMargins(0, activity.thumbHeight * -1, 0, 0);
                } else if ((temp_y - activity.offsetY + activity.matchWrapParams.topMargin) > (activity.thumbHeight * -1)) {
                    activity.matchWrapParams.setMargins(0,
                            temp_y - activity.offsetY + activity.matchWrapParams.topMargin, 0, 0);
                }
            } else if ((temp_y - activity.offsetY) >= 0) {
                // Moving down past the start puts the margin back at 0. A result still below 0 is
                // clamped at -thumbHeight.
                if ((temp_y - activity.offsetY + activity.matchWrapParams.topMargin) > 0) {
                    activity.matchWrapParams.setMargins(0, 0, 0, 0);
                } else if ((temp_y - activity.offsetY + activity.matchWrapParams.topMargin) < 0) {
                    if ((temp_y - activity.offsetY + activity.matchWrapParams.topMargin) > (activity.thumbHeight * -1)) {
                        activity.matchWrapParams.setMargins(0,
                                temp_y - activity.offsetY + activity.matchWrapParams.topMargin, 0, 0);
                    } else {
                        activity.matchWrapParams.setMargins(0, activity.thumbHeight * -1, 0, 0);
                    }
                }
            }
            // The params are set again so the layout picks up the new margin.
            activity.rootLayout.setLayoutParams(activity.matchWrapParams);
            break;
        }
        default:
            break;
        }
        // While an info page is shown the touch is consumed; otherwise it is passed on to the
        // view.
        return activity.infoPageShown;
    }
}
