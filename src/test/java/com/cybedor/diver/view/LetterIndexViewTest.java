/*
 * Checks that the letter index reports, through its StringCallback, the letter under each touch
 * point and reports the release through onCancel. The view gets a fixed 40 by 560 size first, so
 * the height of each row is known and so is the row that each y falls in.
 */
package com.cybedor.diver.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cybedor.diver.interf.StringCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LetterIndexViewTest {

    @Test
    public void touchReportsTheLetterUnderTheFingerAndReleaseEndsIt() {
        // Collects callback calls in order, so the final toString comparison checks both the
        // letters and their sequence.
        final List<String> events = new ArrayList<String>();
        LetterIndexView index = new LetterIndexView(RuntimeEnvironment.getApplication());
        index.initLetters(new StringCallback() {
            @Override
            public void onDone(String letter) {
                events.add(letter);
            }

            @Override
            public void onCancel() {
                events.add("released");
            }
        });
        // 28 rows of 20 px: "!", "#", then A to Z.
        index.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(560, View.MeasureSpec.EXACTLY));
        // Measure and then layout fix the height at 560, so each of the 28 rows is 20 px tall.
        index.layout(0, 0, 40, 560);

        long t = SystemClock.uptimeMillis();
        // y 5 falls in row 0 (5 / 20 = 0), the "!" row. The moves then land at 25 / 20 = 1 ("#"),
        // 65 / 20 = 3 (B, the second letter after the two symbols) and 550 / 20 = 27 (Z).
        index.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 5, 0));
        index.dispatchTouchEvent(MotionEvent.obtain(t, t + 1, MotionEvent.ACTION_MOVE, 10, 25, 0));
        index.dispatchTouchEvent(MotionEvent.obtain(t, t + 2, MotionEvent.ACTION_MOVE, 10, 65, 0));
        index.dispatchTouchEvent(MotionEvent.obtain(t, t + 3, MotionEvent.ACTION_MOVE, 10, 550, 0));
        // The up event at the same spot adds no second Z, only "released", so the expected list
        // ends with it.
        index.dispatchTouchEvent(MotionEvent.obtain(t, t + 4, MotionEvent.ACTION_UP, 10, 550, 0));

        assertEquals("[!, #, B, Z, released]", events.toString());
    }
}
