/*
 * Converts Chinese text with the pinyin4j library, using a format with no tone marks and lowercase
 * letters. toPinyin calls PinyinHelper directly, and toPinyinInitials hands the same format and an
 * empty separator to a.a.a.d.b.
 */
package com.cybedor.diver.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class CryptoUtil {

    /**
     * Returns an empty string if the call throws. toPinyinInitials configures the same options, so
     * its letters are the first letters of these syllables.
     */
    public static String toPinyin(String str) {
        String pinyin = "";
        HanyuPinyinOutputFormat config = new HanyuPinyinOutputFormat();
        config.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        config.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        try {
            // The empty separator runs the syllables together, for example "中国" gives "zhongguo".
            pinyin = PinyinHelper.toHanYuPinyinString(str, config, "", true);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return pinyin;
    }

    public static String toPinyinInitials(String str) {
        String pinyin = "";
        HanyuPinyinOutputFormat config = new HanyuPinyinOutputFormat();
        // Tone and case are set exactly as in toPinyin.
        config.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        config.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        try {
            // As in toPinyin, a BadHanyuPinyinOutputFormatCombination leaves the result as "".
            pinyin = a.a.a.d.b(str, config, "");
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return pinyin;
    }

}
