package com.cybedor.diver.comparator;

import com.cybedor.diver.bean.PostBean;

import java.util.Comparator;

/**
 * Newest friend message first. The send time ("yyyy-MM-dd HH:mm:ss", kept in the summary) sorts
 * as text; a missing time sorts last.
 */
public class FriendMessageTimeComparator implements Comparator<PostBean> {

    @Override
    public int compare(PostBean lhs, PostBean rhs) {
        String a = lhs.getSummary() == null ? "" : lhs.getSummary();
        String b = rhs.getSummary() == null ? "" : rhs.getSummary();
        return b.compareTo(a);
    }
}
