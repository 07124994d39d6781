package com.cybedor.diver.util;

import android.content.Context;
import android.text.SpannableString;

/**
 * EmojiUtils' emoji text under the name the blog screen calls.
 */
public class SpannableUtils extends EmojiUtils {

    public static SpannableString buildSpannable(Context context, int emojiSize, String content) {
        return toEmojiText(context, emojiSize, content);
    }
}
