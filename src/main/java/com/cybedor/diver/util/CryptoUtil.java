package com.cybedor.diver.util;

public class CryptoUtil {

    /**
     * Returns an empty string if the call throws. decrypt configures the same options, and the two
     * must match for decrypt to reverse encrypt.
     */
    public static String encrypt(String str) {
        String encryptStr = "";
        a.a.a.a.b config = new a.a.a.a.b();
        config.a(a.a.a.a.d.b);
        config.a(a.a.a.a.c.b);
        try {
            encryptStr = a.a.a.d.a(str, config, "");
        } catch (a.a.a.a.a.a_2 e) {
            e.printStackTrace();
        }
        return encryptStr;
    }

    public static String decrypt(String str) {
        String encryptStr = "";
        a.a.a.a.b config = new a.a.a.a.b();
        config.a(a.a.a.a.d.b);
        config.a(a.a.a.a.c.b);
        try {
            encryptStr = a.a.a.d.b(str, config, "");
        } catch (a.a.a.a.a.a_2 e) {
            e.printStackTrace();
        }
        return encryptStr;
    }

}
