package com.cybedor.diver.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.activity.SelectDestinationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Seeds;

/** The destination picker: destinations load, the search narrows them, the tapped one goes back. */
@RunWith(RobolectricTestRunner.class)
public class SelectDestinationTest extends StandIns.Explorer {

    @Test
    public void searchNarrowsTheDestinationsAndTheTappedOneGoesBack() {
        String name = "Qd" + System.nanoTime() + " Atoll";
        Seeds.add(api, "courseDestination", "destination_id", "d-" + name, "destination_name", name);
        Seeds.add(api, "courseDestination", "destination_id", "d-other", "destination_name", "Red Sea");
        SelectDestinationActivity picker = Robolectric.buildActivity(SelectDestinationActivity.class).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.listView);
        StandIns.await(() -> list.getAdapter().getCount() >= 2);
        int all = list.getAdapter().getCount();

        ((EditText) picker.findViewById(R.id.searchEdit)).setText(name.substring(0, 10).toLowerCase());
        assertEquals(1, list.getAdapter().getCount());
        ((EditText) picker.findViewById(R.id.searchEdit)).setText("");
        assertEquals(all, list.getAdapter().getCount());
        ((EditText) picker.findViewById(R.id.searchEdit)).setText(name.substring(0, 10));
        list.performItemClick(null, 0, 0);

        assertTrue(picker.isFinishing());
        Intent chosen = shadowOf(picker).getResultIntent();
        assertEquals("d-" + name, chosen.getStringExtra(picker.getString(R.string.param_id)));
        assertEquals(name, chosen.getStringExtra(picker.getString(R.string.param_title)));
    }

    @Test
    public void backWithNothingChosenClosesWithoutAResult() {
        SelectDestinationActivity picker = Robolectric.buildActivity(SelectDestinationActivity.class).setup().get();
        StandIns.awaitQuiet();
        picker.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(picker.isFinishing());
        assertEquals(null, shadowOf(picker).getResultIntent());
    }
}
