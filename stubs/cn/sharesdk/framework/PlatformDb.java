package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's stored sign-in of a platform. Nobody is ever signed in here, so the user's
 * id, name and icon are null.
 */
public class PlatformDb {

    private final Platform platform;

    PlatformDb(Platform platform) {
        this.platform = platform;
    }

    public String getPlatformNname() {
        return platform.getName();
    }

    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }
}
