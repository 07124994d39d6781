package com.cybedor.diver.comparator;

import com.cybedor.diver.groupchat.GroupInfo;

import java.util.Comparator;

/**
 * Orders groups by section letter A to Z, "#" after Z, then by sort key.
 */
public class GroupNameComparator implements Comparator<GroupInfo> {

    @Override
    public int compare(GroupInfo lhs, GroupInfo rhs) {
        return FriendComparator.compareByLetter(lhs.getSectionLetter(), lhs.getSortKey(),
                rhs.getSectionLetter(), rhs.getSortKey());
    }
}
