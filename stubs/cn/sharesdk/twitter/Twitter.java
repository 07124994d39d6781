package cn.sharesdk.twitter;

import cn.sharesdk.framework.Platform;

/** Stand-in for ShareSDK's Twitter platform (see Platform: never shares, signs in only whom a test signed in). */
public class Twitter extends Platform {

    public static final String NAME = "Twitter";

    @Override
    public String getName() {
        return NAME;
    }
}
