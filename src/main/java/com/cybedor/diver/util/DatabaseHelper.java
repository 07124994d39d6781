/*
 * Wraps SQLiteOpenHelper with query, insert, update and delete helpers that run on one cached
 * handle. getWritableDb and getReadableDb reopen that handle whenever its mode does not match the
 * call. Schema creation and upgrades go to an optional DbCallback, and without one onCreate and
 * onUpgrade do nothing.
 */
package com.cybedor.diver.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cybedor.diver.interf.DbCallback;

/**
 * One cached database handle and the last query cursor are shared by every method, and close()
 * releases both. A true flage closes the helper after the operation.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Null after close(). It is swapped whenever a writing call finds it read-only or a reading
     * call finds it writable.
     */
    private SQLiteDatabase db;
    private Cursor cursor;
    private DbCallback callback;

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // The factory argument is not passed on; super receives null, so the default cursor
        // factory is used.
        super(context, name, null, version);
    }

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DbCallback callback) {
        // Factory is dropped here too. Only this constructor sets the callback that onCreate and
        // onUpgrade forward to.
        super(context, name, null, version);
        this.callback = callback;
    }

    /**
     * The cursor is kept so close() can close it. A later query replaces the reference, and the
     * caller must close the earlier cursor.
     */
    public Cursor query(String tableName, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        cursor = getReadableDb().query(tableName, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        return cursor;
    }

    public SQLiteDatabase getWritableDb() {
        // Reopens when there is no handle or when the cached one was opened read-only by
        // getReadableDb.
        if (db == null || db.isReadOnly()) {
            db = getWritableDatabase();
        }
        return db;
    }

    public void deleteAll(boolean flage, String tableName) {
        // Removes every row, with no where clause; tableName goes into the SQL text as given.
        getWritableDb().execSQL("delete from " + tableName);
        if (flage) {
            this.close();
        }
    }

    /**
     * Closing with flage also closes any cursor still held from query.
     */
    public void delete(boolean flage, String tableName, String whereClause, String[] whereArgs) {
        if (db == null || db.isReadOnly()) {
            db = getWritableDatabase();
        }
        // If the handle is not open, nothing is deleted and no error is raised.
        if (db.isOpen()) {
            getWritableDb().delete(tableName, whereClause, whereArgs);
        }
        if (flage) {
            this.close();
        }
    }

    public boolean insert(boolean flage, String tableName, String[] columns, String[] value) {
        boolean falg = false;
        // 验证参数，不一致退出
        if (columns.length != value.length) {
            // For example, columns {"a","b"} with value {"1"} returns false before any handle is
            // opened.
            return falg;
        }
        if (db == null || db.isReadOnly()) {
            db = getWritableDatabase();
        }
        if (db.isOpen()) {
            ContentValues contentValues = new ContentValues();
            for (int i = 0; i < columns.length; i++) {
                // Every value is stored as a String, pairing columns[i] with value[i].
                contentValues.put(columns[i], value[i]);
            }
            // The row id returned by insert is not checked, so true means the insert ran on an
            // open handle.
            getWritableDb().insert(tableName, null, contentValues);

            // The helper is closed only on this path; a length mismatch or a closed handle leaves
            // it open.
            if (flage) {
                this.close();
            }
            falg = true;
        }
        return falg;
    }

    /**
     * Same pairing as insert. whereClause and whereArgs pick the rows to change. Any
     * exception is printed and returns false.
     */
    public boolean update(boolean flage, String tableName, String[] columns, String[] value, String whereClause, String[] whereArgs) {
        boolean falg = false;
        try {
            // 验证参数，不一致退出
            if (columns.length != value.length) {
                return falg;
            }
            if (db == null || db.isReadOnly()) {
                db = getWritableDatabase();
            }
            if (db.isOpen()) {
                ContentValues contentValues = new ContentValues();
                for (int i = 0; i < columns.length; i++) {
                    contentValues.put(columns[i], value[i]);
                }
                // The count of changed rows is ignored, so matching zero rows still returns true.
                getWritableDb().update(tableName, contentValues, whereClause, whereArgs);
                if (flage) {
                    this.close();
                }
                falg = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return falg;
    }

    public SQLiteDatabase getReadableDb() {
        // Reopens whenever the cached handle is not read-only, including a handle just returned by
        // getWritableDb.
        if (db == null || !db.isReadOnly()) {
            db = getReadableDatabase();
        }
        return db;
    }

    @Override
    public void close() {
        if (cursor != null && !cursor.isClosed())
            cursor.close();
        if (db != null && db.isOpen()) {
            db.close();
            // Clearing db makes the next getter reopen through SQLiteOpenHelper instead of reusing
            // a closed handle.
            db = null;
        }
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        if (callback != null) {
            callback.onCreate(sqLiteDatabase);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Downgrades are passed to callback.onUpgrade, which then sees oldVersion greater than
        // newVersion.
        if (callback != null) {
            callback.onUpgrade(db, oldVersion, newVersion);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        if (callback != null) {
            callback.onUpgrade(sqLiteDatabase, oldVersion, newVersion);
        }
    }
}
