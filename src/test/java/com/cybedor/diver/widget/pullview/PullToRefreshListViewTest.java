/*
 * Checks the pull-to-refresh list. A long pull down starts one refresh that blocks others until
 * onRefreshComplete. A short or disabled pull does nothing, a pull dragged back above its start is
 * dropped, and a pull up loads more. Each test gets a fresh 480 by 800 list from setUp with
 * counting listeners, and the drags reuse the container test's helper.
 */
package com.cybedor.diver.widget.pullview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cybedor.diver.widget.PullToRefreshViewTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshListViewTest {
    private PullToRefreshListView list;
    private int refreshes;
    private int loads;

    /**
     * Runs before each test, so each test starts with a fresh list.
     */
    @Before
    public void setUp() {
        list = new PullToRefreshListView(RuntimeEnvironment.getApplication());
        list.setOnRefreshListener(new PullListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        // Measured and laid out so the list has a height; the drags below start at y 300 within
        // it.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /** Finger goes down at 300 and moves to 300 + dy in steps, then lifts. */
    private void drag(float dy) {
        PullToRefreshViewTest.drag(list, dy);
    }

    @Test
    public void pullPastHeaderRefreshesOnceUntilComplete() {
        // From 300 to 700, past the header, so one refresh starts and stays running.
        drag(400);
        assertEquals(1, refreshes);
        assertTrue(list.isRefreshing());
        // While refreshing, another pull starts nothing.
        drag(400);
        assertEquals(1, refreshes);
        list.onRefreshComplete();
        assertFalse(list.isRefreshing());
        // Completing the refresh brings the scroll back to 0.
        assertEquals(0, list.getScrollY());
        drag(400);
        assertEquals(2, refreshes);
    }

    @Test
    public void shortOrDisabledPullDoesNotRefresh() {
        // A 60 px pull, from 300 to 360, is too short to refresh, and the list returns to scroll
        // 0.
        drag(60);
        assertEquals(0, refreshes);
        assertEquals(0, list.getScrollY());
        // With pull down disabled, even the 400 px pull that refreshed in the other test does
        // nothing.
        list.setPullDownRefreshEnabled(false);
        drag(400);
        assertEquals(0, refreshes);
    }

    @Test
    public void pullDownDraggedBackPastTheStartDoesNotRefresh() {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        // Moves 100 px down first, then back to y 0, which is 300 above the start, before lifting.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1, MotionEvent.ACTION_MOVE, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2, MotionEvent.ACTION_MOVE, 100, 0, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 3, MotionEvent.ACTION_UP, 100, 0, 0));
        assertEquals(0, refreshes);
        assertFalse(list.isRefreshing());
        assertEquals(0, list.getScrollY());
    }

    @Test
    public void pullUpAtBottomLoadsMore() {
        // A pull up from 300 to -100 reaches only the load listener.
        drag(-400);
        assertEquals(1, loads);
        assertEquals(0, refreshes);
        // The load is ended with the same onRefreshComplete call before loading is turned off.
        list.onRefreshComplete();
        list.setPullLoadEnabled(false);
        drag(-400);
        assertEquals(1, loads);
    }
}
