package com.cybedor.diver.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Emoji characters to the "[emoji_NNN]" codes that posts and comments carry, the reverse of
 * EmojiTable.aliasToEmoji. The three names are the same table.
 */
public class EmojiMap {

    public static HashMap<String, String> faceMap = new HashMap<String, String>();
    public static HashMap<String, String> tagMap = faceMap;
    public static HashMap<String, String> emojiCodes = faceMap;

    static {
        for (Map.Entry<String, String> entry : EmojiTable.aliasToEmoji.entrySet()) {
            faceMap.put(entry.getValue(), entry.getKey());
        }
    }
}
