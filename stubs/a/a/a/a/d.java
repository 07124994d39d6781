package a.a.a.a;

import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/** Replacement for the pinyin tone type under its short name: b is without tone marks (pinyin4j). */
public class d {

    public static final d b = new d(HanyuPinyinToneType.WITHOUT_TONE);

    final HanyuPinyinToneType type;

    private d(HanyuPinyinToneType type) {
        this.type = type;
    }
}
