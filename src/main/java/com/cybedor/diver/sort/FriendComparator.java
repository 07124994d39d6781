package com.cybedor.diver.sort;

/**
 * The friend order of com.cybedor.diver.comparator.FriendComparator, under the name the API
 * classes import.
 */
public class FriendComparator extends com.cybedor.diver.comparator.FriendComparator {
}
