/*
 * Runs a MyAsyncTask built for a plain Activity with the text "wait". run() executes
 * doInBackground, and the result reaches onPostExecute once the main looper is idled. Afterwards
 * LoadingDialogHelper.dialog must be null.
 */
package com.cybedor.diver.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MyAsyncTaskTest {

    @Test
    public void runsOnTheExecutorThenClosesTheLoadingDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> results = new ArrayList<Integer>();
        MyAsyncTask<Void, Integer, Integer> upload = new MyAsyncTask<Void, Integer, Integer>(activity, "wait", false) {
            @Override
            protected Integer doInBackground(Void... params) {
                // run() passes no arguments, so params has length 0 and the result is 0 + 1 = 1.
                return params.length + 1;
            }

            @Override
            protected void onPostExecute(Integer result) {
                // The call to super keeps the task's own post step, after which the loading dialog
                // field is expected to be null.
                super.onPostExecute(result);
                results.add(result);
            }
        };
        upload.run();
        // Robolectric runs posted main-thread work here. Before this call results may still be
        // empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        assertEquals(Integer.valueOf(1), results.get(0));
        assertNull(LoadingDialogHelper.dialog);
    }
}
