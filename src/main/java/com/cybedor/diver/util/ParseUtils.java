package com.cybedor.diver.util;

/**
 * DateUtils' number helpers under the name the video screens call.
 */
public class ParseUtils extends DateUtils {

    public static int parseInt(String text) {
        return toInt(text);
    }
}
