/*
 * Checks that the confirm dialog routes its two buttons and its list rows to one DialogListener
 * and tells them apart by the which argument. Buttons pass the standard DialogInterface button
 * constants, and rows pass their position. The recorder keeps each call's which and data, so the
 * order and payload can be asserted after the clicks.
 */
package com.cybedor.diver.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ListView;

import com.cybedor.diver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConfirmDialogTest {
    private final List<Object[]> calls = new ArrayList<Object[]>();
    /**
     * One listener is shared by all three setters, so any difference between calls has to come
     * through which and data.
     */
    private final DialogListener recorder = new DialogListener() {
        @Override
        public void onDialogClick(ConfirmDialog dialog, int which, Object data) {
            calls.add(new Object[] { which, data });
        }
    };

    @Test
    public void buttonsAndRowsReportWhichWasChosen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setPositiveButton("Yes", recorder);
        dialog.setNegativeButton("No", recorder);
        dialog.setItems(new String[] { "camera", "album" }, recorder);
        // The dialog is shown before findViewById, because a Dialog's content view is created when
        // it is shown.
        dialog.show();

        dialog.findViewById(R.id.custom_dialog_btn_1).performClick();
        dialog.findViewById(R.id.custom_dialog_btn_3).performClick();
        ListView rows = (ListView) dialog.findViewById(R.id.custom_dialog_view_listview);
        // Clicks position 1 with a null row view; the expected data is the item at that position,
        // "album".
        rows.performItemClick(null, 1, 1);

        assertEquals(3, calls.size());
        assertEquals(DialogInterface.BUTTON_POSITIVE, calls.get(0)[0]);
        // Buttons carry no data, so their data arrives as null.
        assertNull(calls.get(0)[1]);
        assertEquals(DialogInterface.BUTTON_NEGATIVE, calls.get(1)[0]);
        assertEquals(1, calls.get(2)[0]);
        assertEquals("album", calls.get(2)[1]);
    }
}
