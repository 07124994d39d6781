/*
 * Tests LocalDataDao against real SQLite files under Robolectric, with a plain Application so the
 * app's own startup does not run. Before each test, createTables creates the shared database's
 * tables through DatabaseHelper, installs a signed-in user D100, and creates that user's database
 * with DatabaseManager. The DAO then writes and reads users, friends, sessions, chat messages,
 * praises and friend requests against that setup. One test upgrades a hand-built version-14 file.
 */
package com.cybedor.diver.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cybedor.diver.bean.ChatBean;
import com.cybedor.diver.bean.ChatShowBean;
import com.cybedor.diver.bean.ConfigBean;
import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.bean.PraiseBean;
import com.cybedor.diver.bean.SessionBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocalDataDaoTest {
    /**
     * Its calls run against the context and current user that createTables sets before each test.
     */
    private final LocalDataDao dao = new LocalDataDao();

    @Before
    public void createTables() {
        // The helper below is given this context, so it must be set before the helper is built.
        TApplication.appContext = RuntimeEnvironment.getApplication();
        // the shared database's tables, as TApplication creates them at start
        DatabaseHelper shared = new DatabaseHelper(TApplication.appContext, "Diver_DataBase", null, 16, new TApplication());
        // Opening the database writable makes the helper create its tables at version 16; closing
        // it right away leaves just the file behind.
        shared.getWritableDatabase();
        shared.close();
        UserInfo me = new UserInfo();
        me.setUserNo("D100");
        me.setUserId("7");
        TApplication.currentUser = me;
        // The per-user database is named by the user number, the same D100 that the tests' rows
        // use.
        DatabaseManager.createDatabase("D100");
    }

    @Test
    public void theUserIsKeptByNumberAndUpdatedInPlace() {
        UserInfo user = new UserInfo();
        user.setUserNo("D100");
        user.setNickname("Ann");
        user.setEmail("ann@example.org");
        dao.saveUser(user);
        user.setNickname("Annie");
        // Saving the same user number twice updates the row: the nickname changes, and the email
        // from the first save stays.
        dao.saveUser(user);

        UserInfo back = dao.findUserByNo("D100");
        assertEquals("Annie", back.getNickname());
        assertEquals("ann@example.org", back.getEmail());
        // An unknown number gives back a UserInfo whose number is null, not a null object.
        assertNull(dao.findUserByNo("D999").getUserNo());
    }

    @Test
    public void friendsAreStoredEncodedAndFoundAgain() {
        ArrayList<ContactBean3> friends = new ArrayList<ContactBean3>();
        friends.add(friend("bob", "bob@chat.example", ""));
        // The contact typed "robot" is left out: only bob is listed, and robo has no stored state.
        friends.add(friend("robo", "robo@chat.example", "robot"));
        dao.saveFriendList(friends);

        assertEquals(1, dao.getFriendUsernames().size());
        assertEquals("bob", dao.getFriendUsernames().get(0));
        assertEquals("1", dao.getFriendState("bob@chat.example"));
        assertNull(dao.getFriendState("robo@chat.example"));
    }

    @Test
    public void aSessionCountsItsUnreadMessagesAcrossSaves() {
        SessionBean session = new SessionBean();
        session.setCategory("1");
        session.setTitle("Dive records");
        session.setLastMessageType("25");
        session.setLastMessage("new record");
        session.setTargetId("25");
        session.setLastTime("2015-03-07 09:05:00");
        session.setUnreadCount(1);
        session.setTargetAccount("diverecord_message");
        session.setSessionKey("diverecord_message");

        // Each save of the same session key returns the running unread count as a string, 1 then
        // 2, while the chat list still holds one session.
        assertEquals("1", dao.saveSession(session));
        assertEquals("2", dao.saveSession(session));
        assertEquals(1, dao.getChatList().size());
    }

    @Test
    public void anUpgradeAddsTheLaterColumnsWhenAnEarlierOneIsAlreadyThere() {
        // a version-14 file whose tb_chat_group already has isvideoread; tb_group still lacks group_nick_name
        File path = TApplication.appContext.getDatabasePath("D200");
        // This file has isvideoread already in tb_chat_group but no group_nick_name in tb_group;
        // createDatabase must upgrade it without failing on the existing column.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        old.execSQL("create table tb_chat_group(id integer PRIMARY KEY autoincrement, chat_group_id varchar, isvideoread varchar);");
        old.execSQL("create table tb_group(id integer PRIMARY KEY autoincrement, group_id varchar, group_name varchar);");
        old.setVersion(14);
        old.close();

        DatabaseManager.createDatabase("D200");

        // Opened read-only afterwards, so the check sees what the upgrade wrote to disk.
        SQLiteDatabase upgraded = SQLiteDatabase.openDatabase(path.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor groups = upgraded.rawQuery("select * from tb_group", null);
        assertTrue(groups.getColumnIndex("group_nick_name") >= 0);
        groups.close();
        upgraded.close();
    }

    @Test
    public void aMessageSentAfterANewerOneGetsItsOwnSendStatus() {
        dao.insertChatMessage(chat("first", "2015-03-07 10:00:00"));
        // a message whose send time sorts before the stored one
        String id = dao.insertChatMessage(chat("second", "2015-03-07 09:00:00"));
        // Only the second message's status is set to "2", by the id insertChatMessage returned;
        // the first keeps its "1".
        dao.updateChatSendStatus("2", id);

        // Records for bob are read from offset 0, up to 10; each message must come back with its
        // own status.
        ArrayList<ChatShowBean> records = dao.getChatRecords("bob", 0, 10);
        assertEquals("first", records.get(0).getMessage());
        assertEquals("1", records.get(0).getSendStatus());
        assertEquals("second", records.get(1).getMessage());
        assertEquals("2", records.get(1).getSendStatus());
    }

    @Test
    public void everyPraiseOfAPostIsKeptOnce() {
        ArrayList<PraiseBean> praises = new ArrayList<PraiseBean>();
        praises.add(praise("p1", "11"));
        praises.add(praise("p1", "12"));
        dao.savePraises(praises);
        // Saving the same two praises twice leaves two rows for p1, so a praise by the same user
        // of the same post is not stored again.
        dao.savePraises(praises);

        // getPraisesById takes the database explicitly, here the one switchDatabase gives for
        // D100.
        assertEquals(2, dao.getPraisesById("p1", DatabaseManager.switchDatabase("D100")).size());
    }

    @Test
    public void aNewFriendSavedAgainIsUpdatedInPlace() {
        dao.saveNewFriend(newFriend("Bob"));
        // Both requests share the value in the password field, so the second save updates the
        // first: one request remains, holding the later nick in sessionKey.
        dao.saveNewFriend(newFriend("Bobby"));

        ArrayList<ConfigBean> requests = dao.getNewFriends(0);
        assertEquals(1, requests.size());
        assertEquals("Bobby", requests.get(0).getSessionKey());
    }

    /**
     * A friend request is carried in ConfigBean fields: password holds the chat address,
     * sessionKey the nick, email the account name, and lastLoginTime "2".
     */
    private static ConfigBean newFriend(String nick) {
        ConfigBean request = new ConfigBean();
        request.setPassword("bob@chat.example");
        request.setSessionKey(nick);
        request.setEmail("bob");
        request.setLastLoginTime("2");
        return request;
    }

    private static ChatBean chat(String message, String sendTime) {
        ChatBean chat = new ChatBean();
        chat.setChatObjectId("bob");
        // The text goes in through setEncryptedMessage and is read back with getMessage.
        chat.setEncryptedMessage(message);
        chat.setMessageType("1");
        chat.setIsMine("1");
        chat.setSendStatus("1");
        chat.setSendTime(sendTime);
        return chat;
    }

    private static PraiseBean praise(String postId, String userId) {
        PraiseBean praise = new PraiseBean();
        praise.setMessageId(postId);
        praise.setUserId(userId);
        praise.setNickName("user" + userId);
        return praise;
    }

    /**
     * Every contact gets state "1"; the jid goes in as userInfoExtra and is the value
     * getFriendState looks up.
     */
    private static ContactBean3 friend(String account, String jid, String type) {
        ContactBean3 friend = new ContactBean3();
        friend.setAccount(account);
        friend.setUserInfoExtra(jid);
        friend.setType(type);
        friend.setState("1");
        friend.setNickName(account);
        return friend;
    }
}
