package a.a.a.a;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;

/** Replacement for the pinyin case type under its short name: b is lower case (pinyin4j). */
public class c {

    public static final c b = new c(HanyuPinyinCaseType.LOWERCASE);

    final HanyuPinyinCaseType type;

    private c(HanyuPinyinCaseType type) {
        this.type = type;
    }
}
