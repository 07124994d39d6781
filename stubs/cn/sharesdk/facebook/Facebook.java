package cn.sharesdk.facebook;

import cn.sharesdk.framework.Platform;

/** Stand-in for ShareSDK's Facebook platform (see Platform: never shares, signs in only whom a test signed in). */
public class Facebook extends Platform {

    public static final String NAME = "Facebook";

    @Override
    public String getName() {
        return NAME;
    }

    /** Facebook share parameters. */
    public static class ShareParams extends Platform.ShareParams {
    }
}
