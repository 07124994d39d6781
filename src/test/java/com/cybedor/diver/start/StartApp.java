/*
 * Follows the launch from LoadingActivity into every activity it starts, building each one from
 * the Intent it was started with. Each screen is saved as a numbered PNG: 1 for the loading
 * screen, then 2, 3 and so on in start order, each named with the activity's simple class name.
 * Every screen is drawn at the same fixed pixel size.
 */
package com.cybedor.diver.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.cybedor.diver.activity.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The program's start (run by start.sh, left out of the test run): Robolectric stands for Android,
 * creates the application class, opens the launcher screen, opens each screen it routes to, and
 * writes a screenshot of each (start.screenshot.dir, default target/screenshots).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The directory can be set with -Dstart.screenshot.dir. mkdirs returns false when the
        // directory already exists, and that result is ignored.
        File dir = new File(System.getProperty("start.screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        shoot(loading, new File(dir, "1-loading.png"));
        int n = 2;
        // getNextStartedActivity removes one intent from the loading activity's queue per call, so
        // the loop ends when it returns null. Only screens started by the loading activity are
        // followed, not screens that those screens start.
        for (Intent next; (next = shadowOf(loading).getNextStartedActivity()) != null; n++) {
            // asSubclass throws ClassCastException if the started component is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // Passing next hands the opened screen the extras the loading screen put into the
            // Intent.
            Activity opened = Robolectric.buildActivity(type, next).setup().get();
            shoot(opened, new File(dir, n + "-" + type.getSimpleName() + ".png"));
            System.out.println("START: " + LoadingActivity.class.getSimpleName() + " opened " + type.getSimpleName());
        }
        System.out.println("START: screenshots in " + dir.getAbsolutePath());
    }

    private static void shoot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Exactly 720 by 1280 pixels is 360 by 640 dp at the xhdpi density of 2 set in @Config, so
        // the laid-out view fills the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value. Try-with-resources closes the file
            // even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
