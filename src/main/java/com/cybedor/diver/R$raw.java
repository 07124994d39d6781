/*
 * Packed IDs for raw resources, which are files packaged unchanged and read with calls such as
 * Resources.openRawResource. All 19 share the prefix 0x7f05 and take indices 0x00 to 0x12 in name
 * order.
 */
package com.cybedor.diver;

public final class R$raw {
    public static final int angry = 0x7f050000;
    public static final int beep = 0x7f050001;
    public static final int byebye = 0x7f050002;
    public static final int capricious = 0x7f050003;
    public static final int chuckle = 0x7f050004;
    public static final int city = 0x7f050005;
    public static final int clap = 0x7f050006;
    public static final int cute = 0x7f050007;
    public static final int despise = 0x7f050008;
    public static final int dizzy = 0x7f050009;
    public static final int find = 0x7f05000a;
    public static final int flirt = 0x7f05000b;
    public static final int hi = 0x7f05000c;
    public static final int like = 0x7f05000d;
    public static final int panic = 0x7f05000e;
    public static final int puke = 0x7f05000f;
    public static final int sob = 0x7f050010;
    public static final int think = 0x7f050011;
    /**
     * Index 0x12 = 18, the nineteenth and last raw entry.
     */
    public static final int welcome = 0x7f050012;
}
