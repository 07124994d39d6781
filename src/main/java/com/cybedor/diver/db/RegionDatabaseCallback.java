/*
 * Schema callback for the City database: onCreate makes only tb_region, with the same definition
 * that createTables uses. onUpgrade holds no migration: for stored version 1 its switch breaks at
 * once, and other versions match no case, so an upgrade changes nothing.
 */
package com.cybedor.diver.db;

import android.database.sqlite.SQLiteDatabase;

import com.cybedor.diver.interf.DbCallback;
import com.cybedor.diver.util.CrashReporter;

class RegionDatabaseCallback implements DbCallback {

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Create the region table.
		db.execSQL("create table if not exists tb_region (id integer PRIMARY KEY autoincrement, region_level varchar, region_name_zh varchar, region_name_en varchar, region_parent_id varchar, region_string varchar, region_id varchar);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (newVersion > oldVersion) {
			try {
				switch (db.getVersion()) {
				case 1: {
				}
					break;
				}
			} catch (RuntimeException e) {
				CrashReporter.logInfo("DataBase Update Error ============>\n"
						+ e.getMessage());
				e.printStackTrace();
			}
		}
	}

}
