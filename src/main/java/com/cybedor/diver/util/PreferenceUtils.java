package com.cybedor.diver.util;

import android.content.SharedPreferences;

/**
 * The same preference store as CacheStore, under the name some screens use.
 */
public class PreferenceUtils extends CacheStore {

    protected PreferenceUtils(SharedPreferences prefs) {
        super(prefs);
    }
}
