package com.cybedor.diver.comparator;

import com.cybedor.diver.bean.PhoneContactBean;

import java.util.Comparator;

/**
 * Orders phone contacts for the letter index by their pinyin, "#" (not a letter) after Z.
 */
public class FriendComparator2 implements Comparator<PhoneContactBean> {

    @Override
    public int compare(PhoneContactBean lhs, PhoneContactBean rhs) {
        return FriendComparator.compareByLetter(lhs.getPinyin(), lhs.getPinyin(), rhs.getPinyin(), rhs.getPinyin());
    }
}
