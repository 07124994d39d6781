/*
 * Checks the pull-to-refresh container with a short page. A pull down calls the header listener,
 * and a pull up calls the footer listener, but a pull up is ignored until onRefreshComplete. The
 * drag helper feeds a whole touch gesture through dispatchTouchEvent and is also used by the list
 * view's tests.
 */
package com.cybedor.diver.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshViewTest {
    /**
     * Counters that the listeners bump; JUnit makes a new instance for each test, so they start at
     * zero.
     */
    private int headers;
    private int footers;

    /** Finger goes down at 300 and moves to 300 + dy in steps, then lifts. */
    public static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        // Down at y 300, then four moves of dy / 4 each. For dy 400 they reach 400, 500, 600 and
        // 700, and the up is at 700. A negative dy pulls up in the same way.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 100, 300 + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
    }

    @Test
    public void pullsOnAShortPageCallTheHeaderThenTheFooterListener() {
        PullToRefreshView view = new PullToRefreshView(RuntimeEnvironment.getApplication());
        ScrollView content = new ScrollView(view.getContext());
        // A 100 px child inside an 800 px tall view leaves the ScrollView nothing to scroll, so it
        // sits at both its top and its bottom.
        content.addView(new View(view.getContext()), new ScrollView.LayoutParams(480, 100));
        view.addView(content);
        // Called by hand, since no inflation happens when the view is built in code.
        view.onFinishInflate();
        view.setOnHeaderRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshView v) {
                headers++;
            }
        });
        view.setOnFooterRefreshListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(PullToRefreshView v) {
                footers++;
            }
        });
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // Measure and layout give the 480 by 800 size that the drags below work in.
        view.layout(0, 0, 480, 800);

        drag(view, 400);
        assertEquals(1, headers);
        // Until the refresh completes, a pull up starts nothing.
        drag(view, -400);
        assertEquals(0, footers);
        // Ends the header refresh, after which the next pull up is expected to reach the footer
        // listener.
        view.onRefreshComplete();
        drag(view, -400);
        assertEquals(1, footers);
        // The header count is unchanged, so the pull up did not also count as a pull down.
        assertEquals(1, headers);
    }
}
