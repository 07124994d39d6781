package com.cybedor.diver.sort;

/**
 * The phone contact order of com.cybedor.diver.comparator.FriendComparator2, under the name the
 * API classes import.
 */
public class FriendComparator2 extends com.cybedor.diver.comparator.FriendComparator2 {
}
