package com.cybedor.diver.util;

/**
 * OperaSubmitter's operation reports under the name some screens call.
 */
public class EventTracker extends OperaSubmitter {

    public static void onEvent(String opera) {
        submit(opera);
    }
}
