/*
 * Schema creation and version upgrade hooks; TApplication implements this and passes itself to
 * DatabaseHelper.
 */
package com.cybedor.diver.interf;

import android.database.sqlite.SQLiteDatabase;

public interface DbCallback {
    void onCreate(SQLiteDatabase sqliteDatabase);

    void onUpgrade(SQLiteDatabase sqliteDatabase, int oldVersion, int newVersion);
}
