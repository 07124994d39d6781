package com.cybedor.diver.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Pattern;

/**
 * EmojiUtils' emoji images for a text that is already spannable, and its colour spans.
 */
public class EmojiParser extends EmojiUtils {

    /**
     * Puts the image of each code matching regex from start on, sized emojiSize dp, over the code
     * in the text, and returns the text.
     */
    public static SpannableString parseEmoji(Context context, int emojiSize, SpannableString text, String regex, int start) {
        applyEmojiSpans(context, emojiSize, text, Pattern.compile(regex, Pattern.CASE_INSENSITIVE), start);
        return text;
    }

    /**
     * Colours the characters from start up to end.
     */
    public static void setColorSpan(SpannableString text, int start, int end, int color) {
        text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
