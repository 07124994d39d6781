package com.cybedor.diver.comparator;

import com.cybedor.diver.bean.ContactBean3;

import java.util.Comparator;

/**
 * Orders friends for the letter index: by head letter A to Z, with "#" (any head that is not a
 * letter) after Z, then by pinyin.
 */
public class FriendComparator implements Comparator<ContactBean3> {

    @Override
    public int compare(ContactBean3 lhs, ContactBean3 rhs) {
        return compareByLetter(lhs.getHeadChar(), lhs.getPinyin(), rhs.getHeadChar(), rhs.getPinyin());
    }

    /**
     * Letter order of two entries: the first character of each head decides, a non-letter head
     * counts as "#" and sorts after Z; equal heads are ordered by key. Null counts as empty.
     */
    static int compareByLetter(String headA, String keyA, String headB, String keyB) {
        char a = indexLetter(headA);
        char b = indexLetter(headB);
        if (a != b) {
            if (a == '#') return 1;
            if (b == '#') return -1;
            return a < b ? -1 : 1;
        }
        return nonNull(keyA).compareTo(nonNull(keyB));
    }

    static char indexLetter(String head) {
        if (head == null || head.length() == 0) {
            return '#';
        }
        char c = Character.toUpperCase(head.charAt(0));
        return c >= 'A' && c <= 'Z' ? c : '#';
    }

    static String nonNull(String s) {
        return s == null ? "" : s.toUpperCase();
    }
}
