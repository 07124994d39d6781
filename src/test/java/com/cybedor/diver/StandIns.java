package com.cybedor.diver;

import static org.junit.Assert.assertTrue;

import com.cybedor.diver.api.UserRequest;
import com.cybedor.diver.bean.BaseBean;
import com.cybedor.diver.bean.RegisterBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.db.DatabaseManager;
import com.cybedor.diver.interf.TApplication;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.HashMap;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/**
 * Starts the stand-in servers once per test JVM on free localhost ports and points the app's
 * settings at them: the API stand-in in-process, prosody as a child process.
 */
public final class StandIns {
    private static ApiServer api;
    private static String base;
    private static int xmppPort;
    private static int users;

    private StandIns() {
    }

    public static synchronized ApiServer api() throws IOException {
        if (api == null) {
            api = new ApiServer();
            base = "http://127.0.0.1:" + api.listen(0);
        }
        // set on every call: another test may have pointed the settings elsewhere meanwhile
        System.setProperty("diver.api.url", base + "/router/rest");
        System.setProperty("diver.muc.url", base + "/mucRoom");
        System.setProperty("diver.file.url", base);
        System.setProperty("diver.ip.url", base + "/service/getIpInfo2.php");
        return api;
    }

    /** Starts prosody with stubs/prosody's config and a new data directory; returns its port. */
    public static synchronized int chat() throws Exception {
        if (xmppPort == 0) {
            int port;
            try (ServerSocket s = new ServerSocket(0)) {
                port = s.getLocalPort();
            }
            File data = Files.createTempDirectory("diver-prosody").toFile();
            String config = new File("stubs/prosody/prosody.cfg.lua").getAbsolutePath();
            ProcessBuilder b = new ProcessBuilder("prosody", "--config", config, "-F")
                    .redirectErrorStream(true).redirectOutput(new File(data, "prosody.out"));
            b.environment().put("DIVER_PROSODY_DATA", data.getPath());
            b.environment().put("DIVER_XMPP_PORT", String.valueOf(port));
            final Process prosody = b.start();
            Runtime.getRuntime().addShutdownHook(new Thread(prosody::destroy));
            for (int i = 0; ; i++) {
                try (Socket s = new Socket("127.0.0.1", port)) {
                    break;
                } catch (IOException e) {
                    if (i > 100 || !prosody.isAlive()) {
                        throw new IllegalStateException("prosody did not start, see " + data, e);
                    }
                    Thread.sleep(100);
                }
            }
            System.setProperty("diver.prosody.config", config);
            System.setProperty("diver.prosody.data", data.getPath());
            System.setProperty("diver.xmpp.host", "127.0.0.1");
            System.setProperty("diver.xmpp.port", String.valueOf(port));
            xmppPort = port;
        }
        return xmppPort;
    }

    /**
     * Registers a new account (its name starts with prefix) through the app's own request and
     * makes it the signed-in user.
     */
    public static UserInfo signIn(String prefix, String nickName) throws Exception {
        api();
        TApplication.appContext = RuntimeEnvironment.getApplication();
        if (TApplication.configMap == null) {
            TApplication.configMap = new HashMap<String, String>();
        }
        RegisterBean form = new RegisterBean();
        form.setAccount(prefix + "-" + System.nanoTime() + "-" + (++users));
        form.setPassword("secret1");
        form.setNickName(nickName);
        ResponseBean answer = new UserRequest().registerUser(form, "test-device");
        assertTrue(answer.getInfo(), "10000".equals(answer.getStatus()));
        TApplication.currentUser = (UserInfo) answer.getObject();
        return TApplication.currentUser;
    }
    /**
     * As signIn, and the app then holds the account as a certified diver (user type and status
     * "3", record counters at zero) with its own local database, as its sign-in leaves it.
     */
    public static UserInfo signInDiver(String nickName) throws Exception {
        return signInDiver(nickName, "3", "");
    }

    /** As signInDiver, with the given user type and chosen seal. */
    public static UserInfo signInDiver(String nickName, String userType, String seal) throws Exception {
        UserInfo signed = signIn(nickName.toLowerCase(), nickName);
        JSONObject json = new JSONObject();
        json.put("id", signed.getUserId());
        json.put("user_id", signed.getUserId());
        json.put("userNo", signed.getUserNo());
        json.put("username", signed.getUsername());
        json.put("nickname", nickName);
        json.put("userType", userType);
        json.put("mySeal", seal);
        json.put("status", "3");
        json.put("role", "3");
        json.put("recordCount", "0");
        json.put("countTime", "0");
        json.put("countDepth", "0");
        UserInfo user = (UserInfo) BaseBean.parseBean(UserInfo.class, json);
        TApplication.setUserInfo(user);
        DatabaseManager.createDatabase(user.getUserNo());
        return user;
    }
}
