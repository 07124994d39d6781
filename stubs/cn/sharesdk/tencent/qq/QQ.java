package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

/** Stand-in for ShareSDK's QQ platform (see Platform: never shares, signs in only whom a test signed in). */
public class QQ extends Platform {

    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }
}
