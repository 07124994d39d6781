package com.cybedor.diver.util;

/**
 * DateUtils' number helpers under the name the video screens call.
 */
public class NumberUtil extends DateUtils {

    public static int parse(String text) {
        return toInt(text);
    }
}
