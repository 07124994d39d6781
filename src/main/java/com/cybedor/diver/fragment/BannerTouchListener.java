/*
 * Pauses banner auto-scroll while a finger is down, restarts it one second after release or
 * cancel, and treats a release within 10 pixels of the press on both axes as a tap that opens the
 * detail for the current page.
 */
package com.cybedor.diver.fragment;

import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener implements View.OnTouchListener {
    final HomeFragment2 owner;

    BannerTouchListener(HomeFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // upX and upY are updated on every event, so at ACTION_UP they hold the release point.
        owner.upX = event.getX();
        owner.upY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.handler.removeCallbacks(owner.autoScrollTask);
                owner.downX = event.getX();
                owner.downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // 移动距离很小时视为点击
                if (Math.abs(owner.upX - owner.downX) < 10 && Math.abs(owner.upY - owner.downY) < 10) {
                    // Passes the pager position, which counts the leading placeholder page, not
                    // the data index.
                    int index = owner.bannerPager.getCurrentItem();
                    owner.openDetail(index);
                }
                owner.handler.postDelayed(owner.autoScrollTask, 1000);
                break;
            case MotionEvent.ACTION_CANCEL:
                owner.handler.postDelayed(owner.autoScrollTask, 1000);
                break;
        }
        // Returning false leaves the event unconsumed, so the pager still receives swipes.
        return false;
    }
}
