package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cybedor.diver.AreaBTestSupport;
import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.api.UserApi;
import com.cybedor.diver.api.UserRequest;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.bean.PhoneContactBean;
import com.cybedor.diver.bean.RegisterBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.chat.ChatService;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The phone's contacts, as the add-contact screen opens them: each number is looked up on the
 * server: a contact who is a diver shows as one and opens the diver's profile (a friend's as a
 * friend's), another is texted the invitation; an empty phone book gets its message.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneContactActivityTest {

    /** The phone book, as the contacts provider answers it: names and numbers. */
    public static class PhoneBook extends StandIns.Rows {
        static final List<String[]> ROWS = new ArrayList<String[]>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int n = 0; n < ROWS.size(); n++) {
                cursor.newRow().add(Phone.DISPLAY_NAME, ROWS.get(n)[0]).add(Phone.NUMBER, ROWS.get(n)[1])
                        .add(Phone.PHOTO_ID, 0L).add(Phone.CONTACT_ID, (long) n + 1);
            }
            return cursor;
        }
    }

    /** Puts the rows in the phone book; the screens load it afresh when the app holds none. */
    static void phoneBook(String[]... rows) {
        PhoneBook.ROWS.clear();
        for (String[] row : rows) {
            PhoneBook.ROWS.add(row);
        }
        ProviderInfo info = new ProviderInfo();
        info.authority = ContactsContract.AUTHORITY;
        Robolectric.buildContentProvider(PhoneBook.class).create(info);
        TApplication.chatMessages = new ArrayList<PhoneContactBean>();
    }

    /** A diver signed up with the given phone number, as the registration screen sends it. */
    static UserInfo diverWithPhone(String account, String phone) throws Exception {
        RegisterBean form = new RegisterBean();
        form.setAccount(account);
        form.setPassword("secret1");
        form.setNickName(account);
        form.setPhone(phone);
        return (UserInfo) new UserRequest().registerUser(form, "device-1").getObject();
    }

    static String phone() {
        return "139" + String.format("%08d", Math.abs(System.nanoTime() % 100000000));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void contactWhoIsADiverOpensTheProfileAndAnEmptyBookGetsItsMessage() throws Exception {
        String run = Long.toString(System.nanoTime(), 36);
        UserInfo me = AreaBTestSupport.signUp("book" + run, "secret1");
        AreaBTestSupport.signIn(me);
        String phone = phone();
        diverWithPhone("inbook" + run, phone);
        String friendPhone = phone();
        UserInfo friend = diverWithPhone("friend" + run, friendPhone);
        friend.setPassword("secret1");
        AreaBTestSupport.befriend(me, friend);
        // the friend list as the contacts tab keeps it
        new LocalDataDao().saveFriendList((ArrayList<ContactBean3>) new UserApi().findRosters(me.getUserNo(), null, null, null, null).getObject());

        phoneBook();
        PhoneContactActivity empty = Robolectric.buildActivity(PhoneContactActivity.class).setup().get();
        AreaBTestSupport.idleUntil(() -> empty.getString(R.string.not_available).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(empty.getString(R.string.not_available), ShadowToast.getTextOfLatestToast());
        assertEquals(0, empty.contacts.size());

        // Named so that the server's answer keeps the phone book's order.
        phoneBook(new String[] { "Anna", phone }, new String[] { "Bert", "13700000000" }, new String[] { "Carl", friendPhone });
        PhoneContactActivity screen = Robolectric.buildActivity(PhoneContactActivity.class).setup().get();
        // The book loads, then the server's answer on its numbers closes the loading dialog.
        AreaBTestSupport.idleUntil(() -> screen.contacts.size() == 3 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Anna", screen.contacts.get(0).getName());
        assertEquals(3, screen.contacts.get(0).getState());
        assertEquals("not a diver", 2, screen.contacts.get(1).getState());
        assertEquals("a friend", 1, screen.contacts.get(2).getState());
        TextView status = (TextView) screen.adapter.getView(0, null, null).findViewById(R.id.statusText);
        assertEquals(screen.getString(R.string.pending), status.getText().toString());

        shadowOf(screen).clearNextStartedActivities();
        ((android.widget.ListView) screen.findViewById(R.id.list_phone_contacts)).performItemClick(null, 0, 0);
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(MemberInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("inbook" + run, profile.getStringExtra(screen.getString(R.string.label_bundle_name)));
        assertEquals(1, profile.getIntExtra(screen.getString(R.string.label_bundle_infotype), 0));
        assertEquals("Anna", profile.getStringExtra(screen.getString(R.string.label_bundle_remarkname)));

        // A friend's profile opens as a friend's.
        ((android.widget.ListView) screen.findViewById(R.id.list_phone_contacts)).performItemClick(null, 2, 2);
        profile = shadowOf(screen).getNextStartedActivity();
        assertEquals("friend" + run, profile.getStringExtra(screen.getString(R.string.label_bundle_name)));
        assertEquals(2, profile.getIntExtra(screen.getString(R.string.label_bundle_infotype), 0));
        MemberInfoActivity page = Robolectric.buildActivity(MemberInfoActivity.class, profile).setup().get();
        AreaBTestSupport.idleUntil(() -> !TextUtils.isEmpty(page.member.getJid()));
        assertEquals("no add-friend request for a friend", View.GONE, page.primaryButton.getVisibility());
        page.findViewById(R.id.member_info_chat_btn).performClick();
        assertTrue("the chat opens as a friend's", shadowOf(page).getNextStartedActivity()
                .getBooleanExtra(page.getString(R.string.intent_is_good_friend), false));
        // Its add-friend button asks the chat server and tells the answer.
        ServiceController<ChatService> service = AreaBTestSupport.startChatService();
        assertEquals(View.VISIBLE, page.addFriendButton.getVisibility());
        page.addFriendButton.performClick();
        AreaBTestSupport.idleUntil(() -> page.getString(R.string.relation_add_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(page.getString(R.string.relation_add_success), ShadowToast.getTextOfLatestToast());
        service.destroy();

        // One who isn't a diver, found by part of the number, is texted the invitation.
        screen.searchEdit.setText(" 1370000 ");
        assertEquals(1, screen.contacts.size());
        ((android.widget.ListView) screen.findViewById(R.id.list_phone_contacts)).performItemClick(null, 0, 0);
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals("smsto:13700000000", sms.getDataString());
        assertEquals(screen.getString(R.string.text_invite_content), sms.getStringExtra("sms_body"));
    }
}
