package a.a.a.a.a;

/** Replacement for the pinyin bad-format exception under its short name: wraps pinyin4j's. */
public class a_2 extends Exception {

    public a_2(Throwable cause) {
        super(cause);
    }
}
