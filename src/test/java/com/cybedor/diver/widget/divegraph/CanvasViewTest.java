/*
 * Checks how the dive graph scales to the space it is given and converts between pixels and depth
 * or time. The scale fields and divePoint are read and set directly, to test the mappings and
 * their limits.
 */
package com.cybedor.diver.widget.divegraph;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CanvasViewTest {

    /**
     * A plain view laid out at the given size, so its width and height are set without measuring.
     */
    private static View sized(int width, int height) {
        View view = new View(RuntimeEnvironment.getApplication());
        view.layout(0, 0, width, height);
        return view;
    }

    @Test
    public void graphScalesToItsBoundsAndMapsPointsBackToDepthAndTime() {
        CanvasView canvas = new CanvasView(RuntimeEnvironment.getApplication());
        // 500 x 470 less the paddings gives bounds 480 x 400; the portrait is 50 x 50.
        canvas.updateBounds(sized(500, 470), sized(50, 50));
        // Depth scale: 400 px of bounds less the 50 px portrait, over 45 m, gives 350 / 45 ≈ 7.78
        // px per metre.
        assertEquals((400f - 50f) / 45f, canvas.depthScale, 0.001f);
        // Time scale: 480 px less 7.5, less the 50 px portrait and less 20, over 80 min, gives
        // 402.5 / 80 ≈ 5.03 px per minute.
        assertEquals((480f - 7.5f - 50f - 20f) / 80f, canvas.timeScale, 0.001f);

        canvas.divePoint.set(canvas.timeToX(30), canvas.depthToY(18));
        assertEquals(30, canvas.getDiveTime());
        assertEquals(18, canvas.getDiveDetph());
        // Mapping to pixels and back returns 30 exactly, so the round trip shows no drift at this
        // value.
        assertEquals(30f, canvas.xToTime(canvas.timeToX(30)), 0.001f);

        // Past the chart's limits the readings stop at 45 m and 80 min.
        canvas.divePoint.set(canvas.timeToX(95), canvas.depthToY(60));
        assertEquals(80, canvas.getDiveTime());
        assertEquals(45, canvas.getDiveDetph());
    }
}
