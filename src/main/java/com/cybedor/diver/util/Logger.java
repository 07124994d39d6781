package com.cybedor.diver.util;

/**
 * CrashReporter's trace logging under the name the chat classes call.
 */
public class Logger extends CrashReporter {

    public static void log(Object message) {
        logInfo(message);
    }
}
