package com.cybedor.diver.util;

import android.content.Context;

/**
 * DialogUtil's waiting dialog under the name the image preview calls.
 */
public class ProgressDialogUtil extends DialogUtil {

    public static void show(Context context, String text) {
        showDialog(context, text);
    }
}
