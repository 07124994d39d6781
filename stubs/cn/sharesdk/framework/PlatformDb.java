package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's stored sign-in of a platform. The stand-in signs nobody in by itself:
 * only a test's own call (signIn) gives a platform a signed-in user, until removeAccount; otherwise
 * the user's id, name and icon are null.
 */
public class PlatformDb {

    private static final HashMap<String, String[]> SIGNED_IN = new HashMap<String, String[]>();

    private final Platform platform;

    PlatformDb(Platform platform) {
        this.platform = platform;
    }

    /** A test's own call: the platform's service has this user signed in. */
    public static void signIn(String platformName, String userId, String userName) {
        SIGNED_IN.put(platformName, new String[] { userId, userName });
    }

    void signOut() {
        SIGNED_IN.remove(platform.getName());
    }

    public String getPlatformNname() {
        return platform.getName();
    }

    public String getUserId() {
        String[] user = SIGNED_IN.get(platform.getName());
        return user == null ? null : user[0];
    }

    public String getUserName() {
        String[] user = SIGNED_IN.get(platform.getName());
        return user == null ? null : user[1];
    }

    public String getUserIcon() {
        return null;
    }
}
