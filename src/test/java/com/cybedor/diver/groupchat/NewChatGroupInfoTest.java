/*
 * Tests the group info screen against the room service that AreaBTestSupport sets up. Each test
 * signs up and signs in a fresh user, creates a group under a run suffix, reads the stored group
 * detail, and opens the screen with the group id and name. It then waits until the loaded group's
 * id matches. One test edits the notice through EditGroupNoticeActivity, the other starts the chat
 * service and renames the group through EditGroupNameActivity. Each editor's result is handed back
 * by hand, then the screen's text and the server's room info are both checked.
 */
package com.cybedor.diver.groupchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cybedor.diver.AreaBTestSupport;
import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.bean.GroupInfoBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.chat.ChatService;
import com.cybedor.diver.chat.XmppConnectionManager;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.task.SerialTaskExecutor;

import java.util.concurrent.CountDownLatch;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


/**
 * A group's info screen, opened from the group chat: its notice row opens the notice editor, and
 * the saved notice goes to the room service and shows on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NewChatGroupInfoTest {


    @Test
    public void editedNoticeIsPublishedAndShown() throws Exception {
        // A base-36 nanoTime suffix keeps the user name and group id new on each run.
        String run = Long.toString(System.nanoTime(), 36);
        UserInfo me = AreaBTestSupport.signUp("owner" + run, "secret1");
        AreaBTestSupport.signIn(me);
        final String groupId = "reef" + run;
        assertEquals("10000", new GroupApi().createGroup("Reef club", "", me.getUsername(), me.getNickname(), "[]", groupId).getStatus());

        new LocalDataDao().getGroupDetail(groupId); // the stored detail comes before the server's
        // The group chat's info button passes the group id and name.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewChatGroupInfo.class);
        open.putExtra(RuntimeEnvironment.getApplication().getString(R.string.intent_data_groupid), groupId);
        open.putExtra(RuntimeEnvironment.getApplication().getString(R.string.intent_data_name), "Reef club");
        ActivityController<NewChatGroupInfo> controller = Robolectric.buildActivity(NewChatGroupInfo.class, open).setup();
        final NewChatGroupInfo info = controller.get();
        // The group's detail loads asynchronously, so the test waits until the screen holds this
        // group before clicking its rows.
        AreaBTestSupport.idleUntil(() -> groupId.equals(info.groupInfo.getId()));

        info.findViewById(R.id.rl_set_announcement).performClick();
        // The editor is only recorded as started for a result, so it is built from that intent on
        // the next lines.
        ShadowActivity.IntentForResult edit = shadowOf(info).getNextStartedActivityForResult();
        assertNotNull("the notice row opens the notice editor", edit);
        assertEquals(EditGroupNoticeActivity.class.getName(), edit.intent.getComponent().getClassName());
        ActivityController<EditGroupNoticeActivity> editor = Robolectric.buildActivity(EditGroupNoticeActivity.class, edit.intent).setup();
        editor.get().noticeInput.setText("Night dive on Friday");
        editor.get().findViewById(R.id.view_right).performClick();
        ShadowActivity edited = shadowOf(editor.get());
        assertEquals(Activity.RESULT_OK, edited.getResultCode());

        // This delivers the editor's result to the info screen, which then publishes the notice
        // and shows it.
        shadowOf(info).receiveResult(edit.intent, Activity.RESULT_OK, edited.getResultIntent());
        AreaBTestSupport.idleUntil(() -> "Night dive on Friday".equals(info.announcement));
        assertEquals("Night dive on Friday", info.announcementView.getText().toString());
        // Reading the room back from the server shows the notice was stored there and not only on
        // the screen.
        GroupInfoBean stored = (GroupInfoBean) new GroupApi().getRoomInfo(groupId).getObject();
        assertEquals("the room service keeps the notice", "Night dive on Friday", stored.getNotice());
        // The controllers are torn down so neither activity outlives the test.
        editor.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    @Test
    public void theGroupsMakerRenamesItFromTheNameRow() throws Exception {
        String run = Long.toString(System.nanoTime(), 36);
        UserInfo me = AreaBTestSupport.signUp("maker" + run, "secret1");
        AreaBTestSupport.signIn(me);
        String groupId = "wreck" + run;
        assertEquals("10000", new GroupApi().createGroup("Reef club", "", me.getUsername(), me.getNickname(), "[]", groupId).getStatus());
        // Signed in, the chat service joins the user's rooms: the room is there once it has.
        ServiceController<ChatService> service = AreaBTestSupport.startChatService();
        String room = groupId + "@groupservice." + AreaBTestSupport.DOMAIN;
        // The room is polled until it exists on the chat connection. An XMPPException is treated
        // as "not there yet" rather than failing the test.
        AreaBTestSupport.idleUntil(() -> {
            try {
                return MultiUserChat.getRoomInfo(XmppConnectionManager.connection, room) != null;
            } catch (XMPPException e) {
                return false;
            }
        });

        new LocalDataDao().getGroupDetail(groupId); // the stored detail comes before the server's
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewChatGroupInfo.class);
        open.putExtra(RuntimeEnvironment.getApplication().getString(R.string.intent_data_groupid), groupId);
        open.putExtra(RuntimeEnvironment.getApplication().getString(R.string.intent_data_name), "Reef club");
        NewChatGroupInfo info = Robolectric.buildActivity(NewChatGroupInfo.class, open).setup().get();
        AreaBTestSupport.idleUntil(() -> groupId.equals(info.groupInfo.getId()));
        // The destroy label on this row is what shows the signed-in maker owns the group.
        assertEquals("the maker owns the group", info.getString(R.string.destroy_chat), ((TextView) info.findViewById(R.id.chat_destroy)).getText().toString());

        info.findViewById(R.id.rl_group_name).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(info).getNextStartedActivityForResult();
        EditGroupNameActivity editor = Robolectric.buildActivity(EditGroupNameActivity.class, edit.intent).setup().get();
        assertTrue("the owner may rename it", editor.nameInput.isEnabled());
        editor.nameInput.setText("Wreck club");
        editor.findViewById(R.id.view_right).performClick();
        // The editor's own result code and intent are forwarded unchanged.
        shadowOf(info).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        AreaBTestSupport.idleUntil(() -> info.getString(R.string.group_name_modify_success).equals(ShadowToast.getTextOfLatestToast()));
        CountDownLatch reloaded = new CountDownLatch(1); // queued after the reload the success starts
        // SerialTaskExecutor runs its tasks one after another, so once this countdown has run, the
        // reload queued ahead of it has finished too.
        SerialTaskExecutor.execute(reloaded::countDown);
        StandIns.await(() -> reloaded.getCount() == 0);
        assertEquals("the reloaded group keeps the new name", "Wreck club", info.groupNameView.getText().toString());
        assertEquals("Wreck club", ((GroupInfoBean) new GroupApi().getRoomInfo(groupId).getObject()).getNaturalName());
        // Stops the chat service started for this test.
        service.destroy();
    }
}
