package com.cybedor.diver.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cybedor.diver.bean.ContactBean3;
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
    private final LocalDataDao dao = new LocalDataDao();

    @Before
    public void createTables() {
        TApplication.appContext = RuntimeEnvironment.getApplication();
        // the shared database's tables, as TApplication creates them at start
        DatabaseHelper shared = new DatabaseHelper(TApplication.appContext, "Diver_DataBase", null, 16, new TApplication());
        shared.getWritableDatabase();
        shared.close();
        UserInfo me = new UserInfo();
        me.setUserNo("D100");
        me.setUserId("7");
        TApplication.currentUser = me;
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
        dao.saveUser(user);

        UserInfo back = dao.findUserByNo("D100");
        assertEquals("Annie", back.getNickname());
        assertEquals("ann@example.org", back.getEmail());
        assertNull(dao.findUserByNo("D999").getUserNo());
    }

    @Test
    public void friendsAreStoredEncodedAndFoundAgain() {
        ArrayList<ContactBean3> friends = new ArrayList<ContactBean3>();
        friends.add(friend("bob", "bob@chat.example", ""));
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

        assertEquals("1", dao.saveSession(session));
        assertEquals("2", dao.saveSession(session));
        assertEquals(1, dao.getChatList().size());
    }

    @Test
    public void anUpgradeAddsTheLaterColumnsWhenAnEarlierOneIsAlreadyThere() {
        // a version-14 file whose tb_chat_group already has isvideoread; tb_group still lacks group_nick_name
        File path = TApplication.appContext.getDatabasePath("D200");
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        old.execSQL("create table tb_chat_group(id integer PRIMARY KEY autoincrement, chat_group_id varchar, isvideoread varchar);");
        old.execSQL("create table tb_group(id integer PRIMARY KEY autoincrement, group_id varchar, group_name varchar);");
        old.setVersion(14);
        old.close();

        DatabaseManager.createDatabase("D200");

        SQLiteDatabase upgraded = SQLiteDatabase.openDatabase(path.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor groups = upgraded.rawQuery("select * from tb_group", null);
        assertTrue(groups.getColumnIndex("group_nick_name") >= 0);
        groups.close();
        upgraded.close();
    }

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
