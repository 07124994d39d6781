package com.cybedor.diver.util;

import android.content.Context;

/**
 * ScreenUtils' screen sizes and unit conversions, with the dp to px names other screens call.
 */
public class DensityUtil extends ScreenUtils {

    public static int dip2px(Context context, float dpValue) {
        return dpToPx(context, dpValue);
    }

    public static int dp2px(Context context, float dpValue) {
        return dpToPx(context, dpValue);
    }

    public static int dipToPx(Context context, float dpValue) {
        return dpToPx(context, dpValue);
    }
}
