package com.netcompss.ffmpeg4android;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for ffmpeg4android's helpers (see com.netcompss.loader.LoadJNI): splits a command line into arguments. */
public class GeneralUtils {

    /** Splits on spaces; a part in double quotes stays one argument. */
    public static String[] utilConvertToComplex(String command) {
        List<String> args = new ArrayList<String>();
        StringBuilder current = new StringBuilder();
        boolean quoted = false;
        for (char ch : command.toCharArray()) {
            if (ch == '"') {
                quoted = !quoted;
            } else if (ch == ' ' && !quoted) {
                if (current.length() > 0) {
                    args.add(current.toString());
                    current.setLength(0);
                }
            } else {
                current.append(ch);
            }
        }
        if (current.length() > 0) {
            args.add(current.toString());
        }
        return args.toArray(new String[0]);
    }
}
