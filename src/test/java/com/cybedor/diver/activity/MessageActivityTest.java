package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.cybedor.diver.AreaBTestSupport;
import com.cybedor.diver.bean.ConfigBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.db.DatabaseManager;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The messages screen's badge counts the friend requests not yet read: hidden at none, the number
 * up to 99, then "99+".
 */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Before
    public void signedIn() {
        UserInfo me = new UserInfo();
        me.setUserNo("10001");
        me.setUserId("10001");
        me.setUsername("alice");
        TApplication.setUserInfo(me);
        DatabaseManager.createDatabase("10001");
    }

    /** Stored as a friend request from another diver arrives (unread, state "2"). */
    private static void requestFrom(int n) {
        ConfigBean request = new ConfigBean();
        request.setPassword((20000 + n) + "@" + AreaBTestSupport.DOMAIN);
        request.setPhone(String.valueOf(20000 + n));
        request.setEmail("diver" + n);
        request.setSessionKey("Diver " + n);
        request.setLastLoginTime("2");
        request.setLanguage("0");
        request.setCookie("0");
        request.setUserKey("1");
        new LocalDataDao().saveNewFriend(request);
    }

    private static String badgeAfterOpening() throws Exception {
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class).setup();
        MessageActivity screen = controller.get();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        String badge = screen.titleText.getVisibility() == View.VISIBLE ? screen.titleText.getText().toString() : "";
        controller.pause().stop().destroy();
        return badge;
    }

    @Test
    public void badgeShowsUnreadRequestsUpTo99() throws Exception {
        assertEquals("no unread request hides the badge", "", badgeAfterOpening());
        requestFrom(1);
        requestFrom(2);
        assertEquals("2", badgeAfterOpening());
        for (int n = 3; n <= 100; n++) {
            requestFrom(n);
        }
        assertEquals("99+", badgeAfterOpening());
    }
}
