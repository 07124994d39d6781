package com.cybedor.diver.groupchat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cybedor.diver.AreaBTestSupport;
import com.cybedor.diver.R;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The group list: the signed-in diver's groups from the room service, sorted by name, with a
 * letter title on the first group of each letter.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupActivityTest {

    private static String rowTitle(GroupActivity screen, int position) {
        View row = screen.adapter.getView(position, null, screen.listView);
        TextView title = (TextView) row.findViewById(R.id.item_title);
        return title.getVisibility() == View.VISIBLE ? title.getText().toString() : "";
    }

    @Test
    public void groupsAreListedByNameWithALetterTitlePerLetter() throws Exception {
        String run = Long.toString(System.nanoTime(), 36);
        UserInfo me = AreaBTestSupport.signUp("grp" + run, "secret1");
        AreaBTestSupport.signIn(me);
        // Made the way the member picker's group-create task makes them.
        for (String name : new String[] { "Bravo reef", "alpha wreck", "Blue hole" }) {
            assertEquals("10000", new GroupApi().createGroup(name, "", me.getUsername(), me.getNickname(), "[]",
                    name.replace(" ", "") + run).getStatus());
        }

        // The screen shows the stored list and the server's, whichever comes last: open the store
        // first so that its (empty) answer comes before the server's.
        new LocalDataDao().getGroupList();
        ActivityController<GroupActivity> controller = Robolectric.buildActivity(GroupActivity.class).setup();
        GroupActivity screen = controller.get();
        for (int i = 0; i < 300 && screen.members.size() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(3, screen.members.size());
        assertEquals("alpha wreck", screen.members.get(0).getNaturalName());
        assertEquals("A", rowTitle(screen, 0));
        assertEquals("B", rowTitle(screen, 1));
        assertEquals("the second B group has no title of its own", "", rowTitle(screen, 2));
        assertEquals(Integer.valueOf(1), screen.adapter.getSectionMap().get("B"));

        // The search box keeps the groups whose name contains the text, case aside.
        screen.searchInput.setText("BLUE");
        assertEquals(1, screen.members.size());
        assertEquals("Blue hole", screen.members.get(0).getNaturalName());
        controller.pause().stop().destroy();
    }
}
