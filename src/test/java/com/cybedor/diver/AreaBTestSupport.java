package com.cybedor.diver;

import com.cybedor.diver.api.UserRequest;
import com.cybedor.diver.bean.RegisterBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.db.DatabaseManager;
import com.cybedor.diver.interf.TApplication;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;

/**
 * Area B tests: divers signed up through the API stand-in (which makes their prosody accounts),
 * signed in the way the sign-in task does, and other divers' chat clients.
 */
public final class AreaBTestSupport {
    public static final String DOMAIN = System.getProperty("diver.xmpp.domain", "im.chatserver.example");

    private AreaBTestSupport() {
    }

    public static UserInfo signUp(String account, String password) throws Exception {
        StandIns.api();
        StandIns.chat();
        RegisterBean form = new RegisterBean();
        form.setAccount(account);
        form.setPassword(password);
        form.setNickName(account);
        UserInfo user = (UserInfo) new UserRequest().registerUser(form, "device-1").getObject();
        user.setPassword(password);
        return user;
    }

    /** What the sign-in task sets before it starts the chat service. */
    public static void signIn(UserInfo user) {
        TApplication.setUserInfo(user);
        TApplication.isLoggedIn = true;
        DatabaseManager.createDatabase(user.getUserNo());
    }

    /** Another diver's chat client. */
    public static XMPPConnection client(UserInfo user) throws Exception {
        XMPPConnection c = new XMPPConnection(new ConnectionConfiguration("127.0.0.1", StandIns.chat(), DOMAIN));
        c.connect();
        c.login(user.getUserNo(), user.getPassword(), "Diver");
        return c;
    }

    public static String jid(UserInfo user) {
        return user.getUserNo() + "@" + DOMAIN;
    }
}
