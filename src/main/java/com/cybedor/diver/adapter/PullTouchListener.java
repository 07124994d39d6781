package com.cybedor.diver.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.cybedor.diver.util.HandlerUtil;
import com.cybedor.diver.util.ScreenUtils;

/**
 * Pull-to-refresh: pads the header as the finger moves down and starts a refresh on release when
 * pulled far enough. It returns false, so the list keeps handling the touches. All gesture state
 * lives on the adapter.
 */
class PullTouchListener implements View.OnTouchListener {

    final CircleFeedAdapter owner;

    PullTouchListener(CircleFeedAdapter circleFeedAdapter) {
        owner = circleFeedAdapter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        owner.touchY = event.getY();

        // Distances are measured from where the finger first touched in this gesture.
        if (owner.firstTouch) {
            owner.touchStartY = owner.touchY;
            owner.firstTouch = false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                owner.firstTouch = true;

                owner.headerView.getLocationOnScreen(owner.location);
                owner.screenY = ScreenUtils.pxToDp(owner.context, owner.location[1]);

                // A release counts only when the header is near the top (at least -35 dp), the
                // pull is positive, no load is running and the list shows its first row.
                if (owner.screenY >= -35 && owner.pullDistance > 0
                        && owner.loadState != 1 && owner.firstVisibleItem == 0) {
                    owner.fetchDetail(owner.pullDistance);
                    // Refresh starts only when the padding exceeds 45 dp; at 3x that is 135 px, so
                    // the finger must travel more than 540 px, since padding is a quarter of
                    // travel.
                    if (owner.headerView.getPaddingTop() > ScreenUtils.dpToPx(owner.context, 45)) {
                        owner.refreshing = true;
                        owner.loadingView.setVisibility(View.VISIBLE);
                        owner.startRefresh();
                    }
                }

                break;

            case MotionEvent.ACTION_DOWN:
                HandlerUtil.sendMessage(owner.mainHandler, 12,
                        0, 0);
                // falls through to update the pull distance right away

            case MotionEvent.ACTION_MOVE:
                owner.moveDistance = (int) (owner.touchY - owner.touchStartY);
                // Dividing by 4 makes the header move a quarter as far as the finger.
                owner.pullDistance = owner.moveDistance / 4;

                owner.headerView.getLocationOnScreen(owner.location);
                owner.screenY = ScreenUtils.pxToDp(owner.context, owner.location[1]);

                if (owner.screenY >= -35 && owner.listView.getScrollY() <= 0 && owner.pullDistance > 0
                        && owner.loadState != 1 && owner.firstVisibleItem == 0) {
                    owner.setHeaderPadding(owner.pullDistance);
                }

                break;

            default:
                break;
        }

        return false;
    }

}
