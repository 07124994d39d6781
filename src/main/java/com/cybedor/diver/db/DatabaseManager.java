/*
 * Builds and upgrades the app's SQLite databases through DatabaseHelper. createDatabase makes a
 * database with the full chat, friend, group and region schema, and createCityDatabase makes one
 * with only tb_region. switchDatabase builds a helper for a named database with no callback and
 * returns it. The two create methods open the database for writing, run the callback's onCreate on
 * it, then close the helper. MainDatabaseCallback calls back into createTables and upgradeTables
 * here. currentHelper is the one shared helper, and every call replaces it; all three methods pass
 * version 16.
 */
package com.cybedor.diver.db;

import android.database.sqlite.SQLiteDatabase;

import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.CrashReporter;
import com.cybedor.diver.util.DatabaseHelper;

public class DatabaseManager {
	/**
	 * Shared by all three methods and overwritten by each. After createDatabase or
	 * createCityDatabase it refers to a helper that has already been closed.
	 */
	private static DatabaseHelper currentHelper;

	/**
	 * 创建Region数据库
	 */
	public static void createCityDatabase() {
		// RegionDatabaseCallback's onCreate only issues "create table if not exists tb_region", so
		// the explicit onCreate call below is harmless on a City.db that already has the table.
		currentHelper = new DatabaseHelper(TApplication.appContext, "City.db",
				null, 16, new RegionDatabaseCallback());
		// Run onCreate explicitly on the writable database
		currentHelper.onCreate(currentHelper.getWritableDatabase());
		currentHelper.close();
	}

	/**
	 * Creates the database with the given name and all of its tables.
	 * 
	 * @param name
	 */
	public static void createDatabase(String name) {
		// Same flow, but with MainDatabaseCallback, whose onCreate runs createTables. Every
		// statement there uses "if not exists", so on an existing database it adds only the
		// missing tables and leaves existing tables and their columns unchanged.
		currentHelper = new DatabaseHelper(TApplication.appContext, name, null,
				16, new MainDatabaseCallback());
		// Run onCreate explicitly on the writable database
		currentHelper.onCreate(currentHelper.getWritableDatabase());
		currentHelper.close();
	}

	/**
	 * 仅切换数据库连接
	 */
	public static DatabaseHelper switchDatabase(String name) {
		// Closes the previous helper first, so a helper returned by an earlier switchDatabase call
		// is closed here and must not be used after switching.
		if (currentHelper != null) {
			currentHelper.close();
			currentHelper = null;
		}
		// The four-argument constructor passes no DbCallback, unlike the two create methods.
		currentHelper = new DatabaseHelper(TApplication.appContext, name, null,
				16);
		return currentHelper;
	}

	/**
	 * Runs every migration from the database's stored version upward: no case has a break, so
	 * control falls through to the end. For example, a stored version of 8 runs the ALTERs for 8,
	 * 9, 14 and 15 and then reaches the break. Version 16, or any version not listed, goes to
	 * default and changes nothing. The version comes from db.getVersion(), not from the oldVersion
	 * argument that onUpgrade receives.
	 */
	static void upgradeTables(SQLiteDatabase db) {
		try {
			switch (db.getVersion()) {
			// Versions with no schema change keep an empty case so that they fall through to the
			// later steps.
			case 1: {
			}
			case 2: {
				// ALTER TABLE ADD fails when the column already exists, and createTables already
				// declares every column added here. execMigration therefore catches errors per
				// statement, so the remaining steps still run.
				execMigration(db, "ALTER TABLE tb_friend_message ADD signature varchar");
			}
			case 3: {
			}
			case 4: {
			}
			case 5: {
			}
			case 6: {
			}
			case 7: {
				execMigration(db, "ALTER TABLE tb_friend ADD coverPhoto varchar");
				execMigration(db, "ALTER TABLE tb_friend_message ADD coverPhoto varchar");
			}
			case 8: {
				execMigration(db, "ALTER TABLE tb_chat ADD isvideoread varchar");
			}
			case 9: {
				execMigration(db, "ALTER TABLE tb_chat_list ADD chat_stick varchar");
			}
			case 10: {
			}
			case 11: {
			}
			case 12: {
			}
			case 13: {
			}
			case 14: {
				execMigration(db, "ALTER TABLE tb_chat_group ADD isvideoread varchar");
			}
			case 15: {
				execMigration(db, "ALTER TABLE tb_group ADD group_nick_name varchar");
			}
				// The only break; it is reached after the version-15 step whatever the starting
				// case.
				break;
			default:
				break;
			}
		} catch (RuntimeException e) {
			// Only errors outside execMigration reach here, since execMigration catches its own;
			// the upgrade stops at that point without rethrowing.
			CrashReporter.logInfo("DataBase Update Error ============>\n" + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Applies one schema change. A RuntimeException (android.database.SQLException is one) is
	 * logged and swallowed, so the caller carries on.
	 */
	public static void execMigration(SQLiteDatabase db, String sql) {
		try {
			db.execSQL(sql);
		} catch (RuntimeException e) {
			CrashReporter.logInfo("DataBase Update Error ============>\n" + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Builds the full schema; every column except the autoincrement id is varchar. Because of "if
	 * not exists", a column added to one of these statements only reaches databases created
	 * afterwards, so existing databases need a matching step in upgradeTables.
	 */
	static void createTables(SQLiteDatabase db) {
		db.execSQL("create table if not exists tb_push_message(id integer PRIMARY KEY autoincrement, message_id varchar, title varchar, message_type varchar, message varchar, path varchar, images varchar, is_read varchar, send_time varchar);");
		db.execSQL("create table if not exists tb_chat(id integer PRIMARY KEY autoincrement, message_type varchar, chat_object_id varchar, chat_object_username varchar, chat_object_nick varchar, chat_object_portrait varchar, message varchar, content varchar, message_time  varchar, is_mine varchar, is_read varchar, send_status varchar, message_source varchar, userNo varchar, isvideoread varchar, send_time varchar);");
		db.execSQL("create table if not exists tb_chat_list(id integer PRIMARY KEY autoincrement, message_type varchar, chat_type varchar, chat_id varchar, chat_object_id varchar, chat_object_username varchar, chat_object_nick varchar, chat_object_portrait varchar, last_chat_message varchar, remark varchar, last_time varchar, userNo varchar, chat_stick varchar, not_read varchar);");
		db.execSQL("create table if not exists tb_chat_group(id integer PRIMARY KEY autoincrement, message_type varchar, chat_object_id varchar, chat_object_username varchar, chat_object_nick varchar, chat_object_portrait varchar, chat_group_id varchar, chat_group_name varchar, chat_group_portrait varchar, message varchar, content varchar, message_time  varchar, is_mine varchar, is_read varchar, remark varchar, send_status varchar, userNo varchar, isvideoread varchar, send_time varchar);");
		db.execSQL("create table if not exists tb_friend_message(id integer PRIMARY KEY autoincrement, message_id varchar, send_object_id varchar, nickname varchar, sex varchar, portrait varchar, message varchar, images varchar, praise varchar, signature varchar, send_time varchar, coverPhoto varchar);");
		db.execSQL("create table if not exists tb_review(id integer PRIMARY KEY autoincrement, message_id varchar, comment_id varchar, user_id varchar, nickname varchar, sex varchar, is_praise varchar, portrait varchar, message varchar, send_time varchar, user_info_id varchar, usercommentid varchar, usercommentname varchar, userCommentPortrait varchar );");
		db.execSQL("create table if not exists tb_praise(id integer PRIMARY KEY autoincrement, praise_id varchar, user_id varchar, user_info_id varchar,nickname varchar, portrait varchar, send_time varchar );");
		db.execSQL("create table if not exists tb_group(id integer PRIMARY KEY autoincrement, group_id varchar, group_name varchar, group_nick_name varchar, portrait varchar, group_describe varchar, group_max varchar, group_notice varchar, is_owner varchar, group_official varchar, member_counts varchar);");
		db.execSQL("create table if not exists tb_new_friend(id integer PRIMARY KEY autoincrement, friend_id varchar, friend_nick varchar, friend_username varchar, friend_name varchar, user_jid varchar, friend_sex varchar, friend_portrait varchar, friend_sign varchar, friend_type varchar, source varchar, is_mine varchar, userNo varchar, is_read varchar);");
		db.execSQL("create table if not exists tb_friend(id integer PRIMARY KEY autoincrement, user_id varchar, user_info_id varchar, user_jid varchar, username varchar, nickname varchar, remark varchar, realname varchar, sex varchar, portrait varchar, signature varchar, state varchar, is_allow_recommend varchar, type varchar, weight varchar, userNo varchar, coverPhoto varchar);");
		db.execSQL("create table if not exists tb_rock_member (id integer PRIMARY KEY autoincrement, user_id varchar, nickname varchar, username varchar, sex varchar, portrait varchar, userNo varchar, signature varchar);");
		db.execSQL("create table if not exists tb_group_members(id integer PRIMARY KEY autoincrement, group_id varchar, user_id varchar, username varchar, sex varchar, signature varchar, portrait varchar, userNo varchar, nickname varchar);");
		db.execSQL("create table if not exists tb_find (id integer PRIMARY KEY autoincrement, type_id varchar, find_num varchar, find_string varchar, find_content varchar, find_name varchar);");
		// Same tb_region definition as in RegionDatabaseCallback, so a main database also gets the
		// region table.
		db.execSQL("create table if not exists tb_region (id integer PRIMARY KEY autoincrement, region_level varchar, region_name_zh varchar, region_name_en varchar, region_parent_id varchar, region_string varchar, region_id varchar);");
	}

}
