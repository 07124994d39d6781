/*
 * Calls the image viewer's gesture methods directly instead of dispatching touches, to check when
 * it lets an enclosing pager turn. getNext and getBack are read as whether the right and left
 * edges of the image are in view. A fitted image reports both, a zoomed one reports neither, and a
 * drag stopped at an edge reports that edge.
 */
package com.cybedor.diver.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrowseImageViewTest {

    /**
     * Builds a two-pointer event centred on x 100, with the pointers the given distance apart. For
     * spread 50 they sit at 100 - 25 = 75 and 100 + 25 = 125; for spread 100 they sit at 50 and
     * 150.
     */
    private static MotionEvent twoFingers(int action, float spread) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 100 + (i == 0 ? -spread : spread) / 2;
            coords[i].y = 100;
        }
        // The pointer count is 2, and the action is passed as given, with no pointer index bits
        // added.
        return MotionEvent.obtain(0, 0, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void fittedImageLetsPagerTurnAndZoomedImageKeepsItsEdges() {
        BrowseImageView view = new BrowseImageView(RuntimeEnvironment.getApplication());
        // The size is set before the bitmap, and the fitted state checked below is measured
        // against these 200 by 200 bounds.
        view.setSize(view.getContext(), 200, 200);
        view.setBitmap(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
        // Fitted: a drag is not consumed and both edges are in view.
        view.startDrag(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        assertFalse(view.onDrag(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, 150, 100, 0)));
        assertTrue(view.getNext());
        assertTrue(view.getBack());

        // Spreading the fingers to twice the distance zooms in twice.
        view.startPinch(twoFingers(MotionEvent.ACTION_POINTER_DOWN, 50));
        view.onPinch(twoFingers(MotionEvent.ACTION_MOVE, 100));
        // finishGesture(2) closes the pinch before the edge flags are read.
        view.finishGesture(2);
        assertFalse(view.getNext());
        assertFalse(view.getBack());

        // A long drag right stops with the left edge at the view's edge, not past it.
        view.startDrag(MotionEvent.obtain(0, 2, MotionEvent.ACTION_DOWN, 0, 100, 0));
        // The 1000 px drag is consumed, and the image stops once its left edge is reached, so back
        // is true while next stays false.
        assertTrue(view.onDrag(MotionEvent.obtain(0, 3, MotionEvent.ACTION_MOVE, 1000, 100, 0)));
        assertTrue(view.getBack());
        assertFalse(view.getNext());
    }
}
