/*
 * Checks the group message screen end to end. A new account creates a group with a per-run id, and
 * the screen is opened with that id in the class-code extra. A blank message is refused, then a
 * real one is sent. After the screen finishes, the group is read back through GroupApi to show the
 * typed text became its notice.
 */
package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cybedor.diver.AreaBTestSupport;
import com.cybedor.diver.R;
import com.cybedor.diver.bean.GroupInfoBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.groupchat.GroupApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A message to a class's group, as the class details send it: it is published as the group's
 * notice; an empty one gets its message.
 */
@RunWith(RobolectricTestRunner.class)
public class SendGroupMessageActivityTest {

    @Test
    public void typedMessageBecomesTheGroupsNoticeAndEmptyOneGetsItsMessage() throws Exception {
        // Base-36 nanoTime gives a short suffix that keeps the user name and the group id unique
        // across runs.
        String run = Long.toString(System.nanoTime(), 36);
        UserInfo me = AreaBTestSupport.signUp("coach" + run, "secret1");
        AreaBTestSupport.signIn(me);
        String groupId = "class" + run;
        // The test goes on only if group creation answers with the status it requires, because the
        // screen below needs the group to exist on the server.
        assertEquals("10000", new GroupApi().createGroup("Open water class", "", me.getUsername(), me.getNickname(), "[]", groupId).getStatus());

        Intent open = new Intent(RuntimeEnvironment.getApplication(), SendGroupMessageActivity.class);
        open.putExtra(RuntimeEnvironment.getApplication().getString(R.string.param_class_code), groupId);
        SendGroupMessageActivity screen = Robolectric.buildActivity(SendGroupMessageActivity.class, open).setup().get();
        // Two spaces, not an empty string, so the refusal shows whitespace-only input counts as
        // empty.
        screen.messageInput.setText("  ");
        screen.findViewById(R.id.group_message_send_btn).performClick();
        assertEquals(screen.getString(R.string.send_cant_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        screen.messageInput.setText("Pool session moved to Monday");
        screen.findViewById(R.id.group_message_send_btn).performClick();
        // The screen finishes after the send rather than on the click itself, so the test polls
        // isFinishing before reading the stored notice.
        AreaBTestSupport.idleUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
        GroupInfoBean stored = (GroupInfoBean) new GroupApi().getRoomInfo(groupId).getObject();
        assertEquals("Pool session moved to Monday", stored.getNotice());
    }
}
