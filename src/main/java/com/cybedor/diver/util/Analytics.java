package com.cybedor.diver.util;

/**
 * OperaSubmitter's operation reports under the name some screens call.
 */
public class Analytics extends OperaSubmitter {

    public static void recordEvent(String opera) {
        submit(opera);
    }
}
