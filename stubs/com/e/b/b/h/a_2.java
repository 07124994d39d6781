package com.e.b.b.h;

import android.content.Intent;

/**
 * Stand-in for the WeChat SDK's API object under its short name (WeChat pay and sign-in can't be had
 * here). No WeChat answer ever arrives, so handing it an Intent reports nothing: nothing is paid.
 */
public interface a_2 {

    boolean a(Intent intent, b handler);
}
