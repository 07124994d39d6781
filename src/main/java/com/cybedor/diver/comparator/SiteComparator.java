package com.cybedor.diver.comparator;

import com.cybedor.diver.bean.DiveSiteBean2;

import java.util.Comparator;

/**
 * Orders dive sites by head letter A to Z, "#" after Z, then by pinyin.
 */
public class SiteComparator implements Comparator<DiveSiteBean2> {

    @Override
    public int compare(DiveSiteBean2 lhs, DiveSiteBean2 rhs) {
        return FriendComparator.compareByLetter(lhs.getHeadChar(), lhs.getPinyin(), rhs.getHeadChar(), rhs.getPinyin());
    }
}
