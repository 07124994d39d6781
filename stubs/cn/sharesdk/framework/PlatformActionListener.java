package cn.sharesdk.framework;

import java.util.HashMap;

/** Stand-in for ShareSDK's callback of a sign-in or share request (see Platform). */
public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable error);

    void onCancel(Platform platform, int action);
}
