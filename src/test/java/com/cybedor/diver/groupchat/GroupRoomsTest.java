/*
 * Creates a room through GroupApi as the owner, naming one member, and reads it back through
 * getMyRooms for each user. Creating a second room under the same room id fails. Removing the
 * member empties that member's list while the owner's list keeps the room. rooms calls getMyRooms
 * for a user, asserts success and casts the answer's object to a list of GroupInfo.
 */
package com.cybedor.diver.groupchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.cybedor.diver.AreaBTestSupport;
import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.interf.TApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Group rooms made and changed through GroupApi's room calls, listed back by roomService. */
@RunWith(RobolectricTestRunner.class)
public class GroupRoomsTest {

    /**
     * getObject returns an untyped value, so the list cast is unchecked.
     */
    @SuppressWarnings("unchecked")
    static List<GroupInfo> rooms(UserInfo user) {
        ResponseBean mine = new GroupApi().getMyRooms(user.getUserNo(), "20", "1", "", "", "");
        assertEquals(ApiClient.RESPONSE_SUCCESS, mine.getStatus());
        return (List<GroupInfo>) mine.getObject();
    }

    @Test
    public void roomIsListedForItsMembersUntilTheyAreRemoved() throws Exception {
        UserInfo owner = AreaBTestSupport.signUp("room-owner", "pass");
        UserInfo member = AreaBTestSupport.signUp("room-member", "pass");
        TApplication.currentUser = owner;
        GroupApi api = new GroupApi();
        // Room ids take the form id@groupservice. followed by the test domain.
        String room = "reef01@groupservice." + AreaBTestSupport.DOMAIN;

        assertEquals(ApiClient.RESPONSE_SUCCESS, api.createGroup("Reef trip", "/upload/1.jpg", owner.getUsername(),
                "Olga", "[\"" + member.getUserNo() + "\"]", room).getStatus());
        // Reusing the room id, even with other details, is refused.
        assertNotEquals(ApiClient.RESPONSE_SUCCESS, api.createGroup("Again", "", owner.getUsername(), "Olga", "[]", room).getStatus());
        List<GroupInfo> listed = rooms(member);
        assertEquals(1, listed.size());
        assertEquals("Reef trip", listed.get(0).getNaturalName());
        // The count of "2" is the owner plus the one listed member.
        assertEquals("2", listed.get(0).getGroupNumbers());

        ArrayList<String> jids = new ArrayList<String>();
        jids.add(AreaBTestSupport.jid(member));
        ArrayList<String> nicks = new ArrayList<String>();
        nicks.add("Max");
        // removeMembers takes parallel lists: the jid at each index goes with the nick at the same
        // index.
        assertEquals(ApiClient.RESPONSE_SUCCESS, api.removeMembers(room, jids, nicks, "1").getStatus());
        assertTrue(rooms(member).isEmpty());
        assertEquals(1, rooms(owner).size());
    }
}
