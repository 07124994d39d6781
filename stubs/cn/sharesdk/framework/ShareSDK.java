package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Stand-in for ShareSDK (sharing and third-party sign-in services, which can't be had here). It
 * hands out a Platform for each known name; no platform ever shares, or signs in anyone but the
 * user a test's own call gave it (PlatformDb.signIn).
 */
public class ShareSDK {

    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(String name) {
        for (Platform platform : new Platform[] { new Facebook(), new Twitter(), new SinaWeibo(), new Wechat(),
                new WechatMoments(), new QQ() }) {
            if (platform.getName().equals(name)) {
                return platform;
            }
        }
        return null;
    }
}
