package com.cybedor.diver.util;

/**
 * A stable local key for a draft or post: the MD5 hex of its text.
 */
public class HashUtils {

    public static String hash(String text) {
        return CryptoUtils.md5(text);
    }

    public static String getHash(String text) {
        return CryptoUtils.md5(text);
    }
}
