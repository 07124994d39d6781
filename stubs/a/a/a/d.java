package a.a.a;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Replacement for the pinyin helper under its short name (util/CryptoUtil calls it for the initials,
 * which pinyin4j itself does not give): hands on to pinyin4j. b() gives the first letter of each
 * syllable; characters without a pinyin reading are kept as they are.
 */
public class d {

    public static String b(String str, HanyuPinyinOutputFormat format, String separator)
            throws BadHanyuPinyinOutputFormatCombination {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(ch, format);
            if (i > 0) {
                out.append(separator);
            }
            if (readings != null && readings.length > 0 && readings[0].length() > 0) {
                out.append(readings[0].substring(0, 1));
            } else {
                out.append(ch);
            }
        }
        return out.toString();
    }
}
