/*
 * Packed IDs for four menu resources: type byte 0x0c, indices 0 to 3.
 */
package com.cybedor.diver;

public final class R$menu {
	public static final int apply = 0x7f0c0000;
	public static final int club_detail = 0x7f0c0001;
	public static final int main = 0x7f0c0002;
	public static final int my_collection = 0x7f0c0003;
}
