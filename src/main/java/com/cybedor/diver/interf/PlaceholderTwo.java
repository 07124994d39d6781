/*
 * Declares an empty public class with no declared fields or methods.
 */
package com.cybedor.diver.interf;

public class PlaceholderTwo {
}
