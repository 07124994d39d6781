/*
 * Fills the local friend table directly and opens BlackManageActivity without any server. Three
 * friends are saved with states 2, 4 and 1; the screen has to show the first two and leave out the
 * third. Typing into searchInput must narrow shownUsers at once, with the lowercase "car" matching
 * Carla, and clearing the text has to bring both back.
 */
package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;

import com.cybedor.diver.AreaBTestSupport;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.db.LocalDataDao;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The black list: the friends the member page has put on it (state 2 or 4) are listed, other
 * friends are not, and typing filters the list by name.
 */
@RunWith(RobolectricTestRunner.class)
public class BlackManageActivityTest {

    private static ContactBean3 friend(String no, String nick, String state) {
        ContactBean3 friend = new ContactBean3();
        friend.setAccount(nick.toLowerCase());
        friend.setNickName(nick);
        friend.setUserNo(no);
        friend.setUserInfoExtra(no + "@" + AreaBTestSupport.DOMAIN);
        friend.setState(state);
        return friend;
    }

    @Test
    public void blackedFriendsAreListedAndFilteredByName() throws Exception {
        UserInfo me = new UserInfo();
        me.setUserNo("30001");
        me.setUserId("30001");
        // The friends below are stored for the signed-in user, so the sign-in has to come first.
        AreaBTestSupport.signIn(me);
        ArrayList<ContactBean3> friends = new ArrayList<ContactBean3>();
        friends.add(friend("30002", "Bob", "2"));
        friends.add(friend("30003", "Carla", "4"));
        friends.add(friend("30004", "Dan", "1"));
        new LocalDataDao().saveFriends(friends);

        BlackManageActivity screen = Robolectric.buildActivity(BlackManageActivity.class).setup().get();
        // The list loads asynchronously, so the looper runs until two users are shown.
        AreaBTestSupport.idleUntil(() -> screen.shownUsers.size() == 2);
        assertEquals(2, screen.listView.getAdapter().getCount());

        screen.searchInput.setText("car");
        // There is no wait after setText, so the filter has to apply synchronously.
        assertEquals(1, screen.shownUsers.size());
        assertEquals("Carla", screen.shownUsers.get(0).getNickName());
        screen.searchInput.setText("");
        assertEquals(2, screen.shownUsers.size());
    }
}
