package com.e.b.b.h;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the WeChat SDK's API factory under its short name (WeChat pay can't be had here):
 * its API finds no WeChat answer in any Intent, so no payment is ever reported as made.
 */
public class e {

    public static a_2 a(Context context, String appId) {
        return new a_2() {
            @Override
            public boolean a(Intent intent, b handler) {
                return false;
            }
        };
    }
}
