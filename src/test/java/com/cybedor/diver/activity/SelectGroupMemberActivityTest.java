/*
 * Exercises SelectGroupMemberActivity in its two modes. With the add-group type extra set to "0"
 * it makes a new group from the picked friends, and with data type "1" and a group id it invites
 * them into an existing room. friends() signs up the diver and a friend and also stores the roster
 * locally, so the picker's list is full whichever source arrives last. Results are checked through
 * GroupApi.getMyRooms for the friend, so the group must exist on the room service and not only in
 * the activity. open() takes extras as key and value pairs and waits for exactly one friend.
 */
package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cybedor.diver.AreaBTestSupport;
import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.api.UserApi;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.groupchat.GroupApi;
import com.cybedor.diver.groupchat.GroupChatActivity;
import com.cybedor.diver.groupchat.GroupInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Picking group members: from the group list's add button a new group is made with the picked
 * friends; from a group's invite tile the picked friends are invited into it; confirming with
 * none picked gets its message.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectGroupMemberActivityTest {

    /**
     * friends() sets both fields, and every test calls it before using them.
     */
    private UserInfo me;
    private UserInfo friend;

    @SuppressWarnings("unchecked")
    private void friends(String run) throws Exception {
        me = AreaBTestSupport.signUp("grpick" + run, "secret1");
        friend = AreaBTestSupport.signUp("grmate" + run, "secret2");
        AreaBTestSupport.signIn(me);
        AreaBTestSupport.befriend(me, friend);
        // The picker shows the stored list and the server's, whichever comes last: store it first.
        new LocalDataDao().saveFriendList((ArrayList<ContactBean3>) new UserApi().findRosters(me.getUserNo(), null, null, null, null).getObject());
    }

    /**
     * Extras alternate key then value, so an odd count makes extras[i + 1] throw
     * ArrayIndexOutOfBoundsException.
     */
    private static SelectGroupMemberActivity open(String... extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectGroupMemberActivity.class);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        SelectGroupMemberActivity picker = Robolectric.buildActivity(SelectGroupMemberActivity.class, intent).setup().get();
        // Waiting for exactly one friend suits only single-friend tests, so the two-friend test
        // builds its own picker.
        AreaBTestSupport.idleUntil(() -> picker.friends.size() == 1);
        assertEquals(1, picker.friends.size());
        return picker;
    }

    /** The names of the groups the room service lists for the diver. */
    @SuppressWarnings("unchecked")
    private static List<String> groupsOf(UserInfo user) {
        List<String> names = new ArrayList<String>();
        // The result object is cast to a list of GroupInfo, and the natural names are collected in
        // the order returned.
        for (GroupInfo group : (List<GroupInfo>) new GroupApi().getMyRooms(user.getUserNo(), "20", "1", "", "", "").getObject()) {
            names.add(group.getNaturalName());
        }
        return names;
    }

    @Test
    public void pickedFriendsMakeANewGroupAndNoPickGetsItsMessage() throws Exception {
        friends(Long.toString(System.nanoTime(), 36));
        String type = RuntimeEnvironment.getApplication().getString(R.string.add_group_activity_type);

        // The value "0" under the add-group type key selects new-group mode.
        SelectGroupMemberActivity none = open(type, "0");
        // No row is tapped, so confirm must show the no-member message.
        none.findViewById(R.id.confirm_btn).performClick();
        assertEquals(none.getString(R.string.selected_no_member), ShadowToast.getTextOfLatestToast());

        SelectGroupMemberActivity picker = open(type, "0");
        StandIns.tapRow(picker.listView, 0);
        picker.findViewById(R.id.confirm_btn).performClick();
        // Group creation finishes asynchronously, and RESULT_OK is set only after it completes.
        AreaBTestSupport.idleUntil(() -> shadowOf(picker).getResultCode() == Activity.RESULT_OK);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The new group is named after its members, the creator and the friend joined by "、", and
        // it appears in the friend's own room list.
        assertEquals(List.of(me.getNickName() + "、" + friend.getNickName()), groupsOf(friend));
        // The group chat is started from the application context, so it is read from the
        // application's shadow rather than the picker's.
        assertEquals(GroupChatActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickedFriendsAreInvitedIntoTheGroup() throws Exception {
        String run = Long.toString(System.nanoTime(), 36);
        friends(run);
        String room = "invite" + run;
        // The friend starts with no groups, so a later single "Reef" can come only from the
        // invite.
        assertTrue(groupsOf(friend).isEmpty());
        assertEquals("10000", new GroupApi().createGroup("Reef", "", me.getUsername(), me.getNickname(), "[]", room).getStatus());

        // Invite mode needs the data type "1", the room made above, and the diver's user number as
        // the alias extra.
        SelectGroupMemberActivity picker = open(picker(R.string.intent_data_type), "1", picker(R.string.intent_data_groupid), room,
                picker(R.string.intent_data_alias), me.getUserNo());
        StandIns.tapRow(picker.listView, 0);
        picker.findViewById(R.id.confirm_btn).performClick();
        // The invite finishes the activity once it completes, so the test idles on isFinishing.
        AreaBTestSupport.idleUntil(picker::isFinishing);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(List.of("Reef"), groupsOf(friend));
    }

    @Test
    public void aFriendWithARemarkIsFoundByPartOfTheNickname() throws Exception {
        friends(Long.toString(System.nanoTime(), 36));
        // With a remark set, the friend's row shows "Reef buddy", yet searching "mate", part of
        // the name it signed up with, must still find the friend.
        assertEquals("10000", new UserApi().addNote("Reef buddy", friend.getUserNo()).getStatus());
        SelectGroupMemberActivity picker = open(RuntimeEnvironment.getApplication().getString(R.string.add_group_activity_type), "0");
        // friendCache holds the server's list, so waiting on it makes the search run over the
        // fetched friends that carry the remark.
        StandIns.await("the server's friends", () -> picker.friendCache.size() == 1);
        picker.searchEdit.setText("mate");
        assertEquals(1, picker.friends.size());
    }

    @Test
    public void aFriendPickedBeforeASearchJoinsTheNewGroup() throws Exception {
        String run = Long.toString(System.nanoTime(), 36);
        friends(run);
        UserInfo other = AreaBTestSupport.signUp("grfin" + run, "secret3");
        AreaBTestSupport.befriend(me, other);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectGroupMemberActivity.class);
        intent.putExtra(picker(R.string.add_group_activity_type), "0");
        SelectGroupMemberActivity picker = Robolectric.buildActivity(SelectGroupMemberActivity.class, intent).setup().get();
        // Both the server's list and the shown list must hold two friends before the first tap.
        StandIns.await("the server's friends", () -> picker.friendCache.size() == 2 && picker.friends.size() == 2);
        StandIns.tapRow(picker.listView, 0);
        // the search leaves only the other friend, in the first row
        picker.searchEdit.setText(picker.friends.get(1).getNickName());
        // After filtering, row 0 is the other friend, so both friends end up picked.
        StandIns.tapRow(picker.listView, 0);
        picker.findViewById(R.id.confirm_btn).performClick();
        AreaBTestSupport.idleUntil(() -> shadowOf(picker).getResultCode() == Activity.RESULT_OK);
        List<String> names = groupsOf(other);
        assertEquals(1, names.size());
        // Both names are checked with contains because the order inside the group name is not
        // fixed.
        assertTrue(names.get(0), names.get(0).contains(friend.getNickName()) && names.get(0).contains(other.getNickName()));
    }

    /**
     * Reads a string resource by id, giving the extra keys the picker looks up.
     */
    private static String picker(int key) {
        return RuntimeEnvironment.getApplication().getString(key);
    }
}
