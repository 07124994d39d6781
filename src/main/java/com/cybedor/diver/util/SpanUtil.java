package com.cybedor.diver.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colour spans over part of a text.
 */
public class SpanUtil {

    /** The orange that point amounts are shown in. */
    public static final int POINTS_COLOR = Color.parseColor("#FD7B24");

    public static void setColor(Spannable text, int start, int end, int color) {
        text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Colours start to end in the points colour and returns the text.
     */
    public static SpannableString setColorSpan(SpannableString text, int start, int end) {
        setColor(text, start, end, POINTS_COLOR);
        return text;
    }
}
