package a.a.a.a;

import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;

/** Replacement for the pinyin output format under its short name: holds pinyin4j's format. */
public class b {

    public final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public void a(d toneType) {
        format.setToneType(toneType.type);
    }

    public void a(c caseType) {
        format.setCaseType(caseType.type);
    }
}
