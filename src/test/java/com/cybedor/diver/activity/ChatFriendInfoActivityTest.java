package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cybedor.diver.AreaBTestSupport;
import com.cybedor.diver.R;
import com.cybedor.diver.bean.ContactBean2;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.db.LocalDataDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A chat's settings for one friend: pinning the chat to the top is stored on the chat's row and
 * shown again the next time the settings open; it can be undone.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatFriendInfoActivityTest {

    private static ChatFriendInfoActivity open(String jid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatFriendInfoActivity.class);
        intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.did), jid);
        return Robolectric.buildActivity(ChatFriendInfoActivity.class, intent).setup().get();
    }

    @Test
    public void pinnedChatIsStoredAndShownAgain() {
        UserInfo me = new UserInfo();
        me.setUserNo("40001");
        me.setUserId("40001");
        AreaBTestSupport.signIn(me);
        String jid = "40002@" + AreaBTestSupport.DOMAIN;
        ContactBean2 chat = new ContactBean2();
        chat.setNickName(jid);
        chat.setDixunNumber(jid);
        new LocalDataDao().saveChatListItem(chat);

        ChatFriendInfoActivity settings = open(jid);
        assertFalse(settings.blacklistCheckBox.isChecked());
        settings.blacklistCheckBox.setChecked(true);
        assertEquals("1", new LocalDataDao().getChatStick(jid));
        assertTrue("the pin shows when the settings open again", open(jid).blacklistCheckBox.isChecked());

        open(jid).blacklistCheckBox.setChecked(false);
        assertEquals("0", new LocalDataDao().getChatStick(jid));
    }
}
