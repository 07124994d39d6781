package a.a.a;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Replacement for the pinyin helper under its short name (util/CryptoUtil calls it): hands on to
 * pinyin4j. a() gives the whole pinyin of a string, b() the first letter of each syllable; characters
 * without a pinyin reading are kept as they are.
 */
public class d {

    public static String a(String str, a.a.a.a.b format, String separator) throws a.a.a.a.a.a_2 {
        return convert(str, format, separator, false);
    }

    public static String b(String str, a.a.a.a.b format, String separator) throws a.a.a.a.a.a_2 {
        return convert(str, format, separator, true);
    }

    private static String convert(String str, a.a.a.a.b format, String separator, boolean headOnly)
            throws a.a.a.a.a.a_2 {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            String[] readings;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(ch, format.format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                throw new a.a.a.a.a.a_2(e);
            }
            if (i > 0) {
                out.append(separator);
            }
            if (readings != null && readings.length > 0 && readings[0].length() > 0) {
                out.append(headOnly ? readings[0].substring(0, 1) : readings[0]);
            } else {
                out.append(ch);
            }
        }
        return out.toString();
    }
}
