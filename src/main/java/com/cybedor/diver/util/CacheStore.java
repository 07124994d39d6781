/*
 * Wraps one SharedPreferences file for typed reads and writes, and adds static helpers that read
 * or write a single value in a named file or a given SharedPreferences. Every write ends in
 * commit, which writes synchronously; its result is not checked. Objects are stored by Java
 * serialization into Base64 text, and readObject reverses that. Lists are copied into an ArrayList
 * before saving so that loadList can cast them back. Many methods are further names that hand
 * straight on to getInstance, put, saveObject, readObject or loadList.
 */
package com.cybedor.diver.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.cybedor.diver.interf.TApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A SharedPreferences file of the app. Objects and lists are kept Java-serialized and Base64
 * encoded under their key, so they must be Serializable.
 */
public class CacheStore {

    /**
     * Set once in the constructor and used by every instance read and write.
     */
    private final SharedPreferences prefs;

    /**
     * Protected, so instances come from getInstance or from subclasses.
     */
    protected CacheStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * The preference file of that name, opened through the application context.
     */
    public static CacheStore getInstance(String name, int mode) {
        // Each call makes a new CacheStore. Using the application context means no activity is
        // held.
        return new CacheStore(TApplication.appContext.getSharedPreferences(name, mode));
    }

    public static CacheStore open(String name, int mode) {
        return getInstance(name, mode);
    }

    public static CacheStore getStore(String name, int mode) {
        return getInstance(name, mode);
    }

    public void put(String key, String value) {
        // Each put opens its own editor and commits, so several puts mean several separate disk
        // writes.
        prefs.edit().putString(key, value).commit();
    }

    public void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public void put(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public String get(String key, String defValue) {
        // Like the other typed getters, this throws ClassCastException if the key holds a value of
        // another type.
        return prefs.getString(key, defValue);
    }

    public boolean get(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    /* ---- one value in a named file of the given context ---- */

    public static String getString(Context context, String name, int mode, String key, String defValue) {
        // The named file is opened through the given context on each call; no CacheStore is kept.
        return context.getSharedPreferences(name, mode).getString(key, defValue);
    }

    public static int getInt(Context context, String name, int mode, String key, int defValue) {
        return context.getSharedPreferences(name, mode).getInt(key, defValue);
    }

    public static void putInt(Context context, String name, int mode, String key, int value) {
        context.getSharedPreferences(name, mode).edit().putInt(key, value).commit();
    }

    public static void saveValue(Context context, String name, int mode, String key, String value) {
        context.getSharedPreferences(name, mode).edit().putString(key, value).commit();
    }

    /**
     * The stored index of the chosen language, defValue when none was chosen.
     */
    public static int showLanguageChoice(Context context, String name, int mode, String key, int defValue) {
        // Only reads the int stored at key; it writes nothing.
        return getInt(context, name, mode, key, defValue);
    }

    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    /* ---- serialized objects ---- */

    /**
     * Stores the object serialized under key; null removes the key.
     */
    public static void saveObject(SharedPreferences prefs, String key, Object value) {
        // Removing the key means a later readObject returns null, matching the null that was
        // passed.
        if (value == null) {
            prefs.edit().remove(key).commit();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // Throws NotSerializableException when anything in the object graph is not
            // Serializable. The catch below then stores nothing and leaves the old value in place.
            out.writeObject(value);
            out.close();
            // Encoded with Base64.DEFAULT, the same flag readObject decodes with.
            prefs.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The object saved under key, or null when there is none or it can't be read back.
     */
    public static Object readObject(SharedPreferences prefs, String key) {
        String text = prefs.getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            // Bad Base64 text or a class that no longer matches the stored bytes lands in the
            // catch below and gives null.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
            Object value = in.readObject();
            in.close();
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void save(SharedPreferences prefs, String key, Object value) {
        saveObject(prefs, key, value);
    }

    public static void putValue(SharedPreferences prefs, String key, Object value) {
        saveObject(prefs, key, value);
    }

    public static Object getValue(SharedPreferences prefs, String key) {
        return readObject(prefs, key);
    }

    /**
     * Stores a copy of the list under key.
     */
    public static void saveList(SharedPreferences prefs, String key, List<?> list) {
        // The list is copied into an ArrayList whatever List type was passed, such as one from
        // Arrays.asList, so loadList's cast holds. The elements must be Serializable.
        saveObject(prefs, key, list == null ? null : new ArrayList<Object>(list));
    }

    public static void putList(SharedPreferences prefs, String key, List<?> list) {
        saveList(prefs, key, list);
    }

    /**
     * The list saved under key, or an empty list when none is saved (the callers add to it).
     */
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> loadList(SharedPreferences prefs, String key) {
        Object list = readObject(prefs, key);
        // The cast is unchecked. A value saved through saveObject that is not an ArrayList fails
        // here, and elements of the wrong type fail only when they are used.
        return list == null ? new ArrayList<T>() : (ArrayList<T>) list;
    }

    public static <T> ArrayList<T> load(SharedPreferences prefs, String key) {
        return loadList(prefs, key);
    }

    public static <T> ArrayList<T> readList(SharedPreferences prefs, String key) {
        return loadList(prefs, key);
    }

    public static <T> ArrayList<T> getList(SharedPreferences prefs, String key) {
        return loadList(prefs, key);
    }
}
