/*
 * Tests SelectDestinationActivity against destinations seeded into the test server. Typing into
 * searchEdit filters the adapter at once, and a tapped row finishes the picker with its id and
 * name under the param_id and param_title keys. One test opens the picker from
 * CourseReleasedActivity, after handing that form a city result, and checks which row is marked
 * and what Back returns to the form. The last test checks that Back with nothing chosen leaves no
 * result intent.
 */
package com.cybedor.diver.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.SelectDestinationActivity;
import com.cybedor.diver.bean.Destination;
import com.cybedor.diver.coursemanage.CourseReleasedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Seeds;

/** The destination picker: destinations load, the search narrows them, the tapped one goes back; opened from the course form, the form's destination shows as chosen. */
@RunWith(RobolectricTestRunner.class)
public class SelectDestinationTest extends StandIns.Explorer {

    @Test
    public void searchNarrowsTheDestinationsAndTheTappedOneGoesBack() {
        // "Qd" + nanoTime + " Atoll" is unique and longer than 10 characters, so substring(0, 10)
        // always has enough to cut.
        String name = "Qd" + System.nanoTime() + " Atoll";
        Seeds.add(api, "courseDestination", "destination_id", "d-" + name, "destination_name", name);
        Seeds.add(api, "courseDestination", "destination_id", "d-other", "destination_name", "Red Sea");
        SelectDestinationActivity picker = Robolectric.buildActivity(SelectDestinationActivity.class).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.listView);
        StandIns.await(() -> list.getAdapter().getCount() >= 2);
        // This count includes destinations seeded by other tests; it shows that clearing the
        // filter restores them all.
        int all = list.getAdapter().getCount();

        ((EditText) picker.findViewById(R.id.searchEdit)).setText(name.substring(0, 10).toLowerCase());
        // The first ten characters lower-cased, "qd" and eight digits, match only this name, so
        // the filter ignores case. The count is asserted without waiting, because the filter runs
        // during setText.
        assertEquals(1, list.getAdapter().getCount());
        ((EditText) picker.findViewById(R.id.searchEdit)).setText("");
        assertEquals(all, list.getAdapter().getCount());
        ((EditText) picker.findViewById(R.id.searchEdit)).setText(name.substring(0, 10));
        // The name's own case this time, leaving the one matching row at position 0.
        list.performItemClick(null, 0, 0);

        // The tap finishes the picker at once, with the tapped row's id and name in the result.
        assertTrue(picker.isFinishing());
        Intent chosen = shadowOf(picker).getResultIntent();
        assertEquals("d-" + name, chosen.getStringExtra(picker.getString(R.string.param_id)));
        assertEquals(name, chosen.getStringExtra(picker.getString(R.string.param_title)));
    }

    @Test
    public void searchWithASpaceFindsTheDestination() {
        String name = "Qs" + System.nanoTime() + " Atoll";
        Seeds.add(api, "courseDestination", "destination_id", "d-" + name, "destination_name", name);
        SelectDestinationActivity picker = Robolectric.buildActivity(SelectDestinationActivity.class).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.listView);
        StandIns.await(() -> list.getAdapter().getCount() >= 1);

        ((EditText) picker.findViewById(R.id.searchEdit)).setText(name.substring(0, name.length() - 3).toLowerCase());
        // Drops the last three characters, e.g. "Qs123 Atoll" becomes "qs123 at", so the keyword
        // keeps its space and still finds the name.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(name, ((Destination) list.getAdapter().getItem(0)).getName());
    }

    @Test
    public void theDestinationTheFormHoldsShowsAsChosenAndBackHandsItToTheForm() {
        // The same id serves as the destination's id and, below, as the city_id of the form's city
        // result.
        String id = "d-" + System.nanoTime();
        Seeds.add(api, "courseDestination", "destination_id", id, "destination_name", "Blue Bay");
        CourseReleasedActivity form = Robolectric.buildActivity(CourseReleasedActivity.class).setup().get();
        form.findViewById(R.id.tv_start_city).performClick();
        Intent city = shadowOf(form).getNextStartedActivityForResult().intent;
        // Answers the city picker with city_id set to id; that is the value the destination
        // picker's marked row must match.
        shadowOf(form).receiveResult(city, Activity.RESULT_OK, new Intent()
                .putExtra(form.getString(R.string.city_id), id)
                .putExtra(form.getString(R.string.city_name), "Shenzhen"));
        form.findViewById(R.id.tv_destination).performClick();
        Intent opened = shadowOf(form).getNextStartedActivityForResult().intent;
        SelectDestinationActivity picker = Robolectric.buildActivity(SelectDestinationActivity.class, opened).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.listView);
        StandIns.await(() -> list.getAdapter().getCount() > 0);
        StandIns.awaitQuiet();
        // A row shows selected_mark exactly when its destination id equals id, so only Blue Bay's
        // row is marked.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView mark = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.item_extra);
            assertEquals(id.equals(((Destination) list.getAdapter().getItem(i)).getId()),
                    picker.getString(R.string.selected_mark).equals(mark.getText().toString()));
        }

        // Back hands the marked destination to the form, which then shows "Blue Bay".
        picker.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(form).receiveResult(opened, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("Blue Bay", ((TextView) form.findViewById(R.id.tv_destination)).getText().toString());
    }

    @Test
    public void backWithNothingChosenClosesWithoutAResult() {
        SelectDestinationActivity picker = Robolectric.buildActivity(SelectDestinationActivity.class).setup().get();
        StandIns.awaitQuiet();
        picker.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(picker.isFinishing());
        // Nothing is marked, so Back finishes the picker without setting a result intent.
        assertEquals(null, shadowOf(picker).getResultIntent());
    }
}
