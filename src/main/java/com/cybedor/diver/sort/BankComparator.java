/*
 * Orders bank accounts by the upper-cased pinyin of their names. Names are compared first by
 * leading letter, with every name not starting A–Z grouped as "#" after Z, then by the whole
 * pinyin. A null name counts as empty, so it sorts under "#".
 */
package com.cybedor.diver.sort;

import com.cybedor.diver.bean.BankAccount;
import com.cybedor.diver.util.CryptoUtil;

import java.util.Comparator;

/**
 * Orders banks for the letter index by the pinyin of their names, "#" (not a letter) after Z.
 */
public class BankComparator implements Comparator<BankAccount> {

    @Override
    public int compare(BankAccount lhs, BankAccount rhs) {
        String a = pinyin(lhs.getBankName());
        String b = pinyin(rhs.getBankName());
        char la = letter(a);
        char lb = letter(b);
        if (la != lb) {
            if (la == '#') return 1;
            if (lb == '#') return -1;
            return la < lb ? -1 : 1;
        }
        // Both names share the same letter, or both are "#": plain String order decides.
        return a.compareTo(b);
    }

    private static String pinyin(String name) {
        return name == null ? "" : CryptoUtil.toPinyin(name).toUpperCase();
    }

    private static char letter(String pinyin) {
        char c = pinyin.length() == 0 ? '#' : pinyin.charAt(0);
        return c >= 'A' && c <= 'Z' ? c : '#';
    }
}
