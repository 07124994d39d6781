package com.cybedor.diver.groupchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cybedor.diver.AreaBTestSupport;
import com.cybedor.diver.R;
import com.cybedor.diver.bean.GroupInfoBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.db.LocalDataDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;


/**
 * A group's info screen, opened from the group chat: its notice row opens the notice editor, and
 * the saved notice goes to the room service and shows on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NewChatGroupInfoTest {


    @Test
    public void editedNoticeIsPublishedAndShown() throws Exception {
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
        AreaBTestSupport.idleUntil(() -> groupId.equals(info.groupInfo.getId()));

        info.findViewById(R.id.rl_set_announcement).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(info).getNextStartedActivityForResult();
        assertNotNull("the notice row opens the notice editor", edit);
        assertEquals(EditGroupNoticeActivity.class.getName(), edit.intent.getComponent().getClassName());
        ActivityController<EditGroupNoticeActivity> editor = Robolectric.buildActivity(EditGroupNoticeActivity.class, edit.intent).setup();
        editor.get().noticeInput.setText("Night dive on Friday");
        editor.get().findViewById(R.id.view_right).performClick();
        ShadowActivity edited = shadowOf(editor.get());
        assertEquals(Activity.RESULT_OK, edited.getResultCode());

        shadowOf(info).receiveResult(edit.intent, Activity.RESULT_OK, edited.getResultIntent());
        AreaBTestSupport.idleUntil(() -> "Night dive on Friday".equals(info.announcement));
        assertEquals("Night dive on Friday", info.announcementView.getText().toString());
        GroupInfoBean stored = (GroupInfoBean) new GroupApi().getRoomInfo(groupId).getObject();
        assertEquals("the room service keeps the notice", "Night dive on Friday", stored.getNotice());
        editor.pause().stop().destroy();
        controller.pause().stop().destroy();
    }
}
