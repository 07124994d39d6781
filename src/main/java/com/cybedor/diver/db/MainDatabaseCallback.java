/*
 * Connects the main schema to DatabaseHelper: onCreate builds every table through createTables,
 * and onUpgrade runs upgradeTables only when the version rises, never on a downgrade.
 */
package com.cybedor.diver.db;

import android.database.sqlite.SQLiteDatabase;

import com.cybedor.diver.interf.DbCallback;

class MainDatabaseCallback implements DbCallback {

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Create all tables.
		DatabaseManager.createTables(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (newVersion > oldVersion) {
			DatabaseManager.upgradeTables(db);
		}
	}

}
