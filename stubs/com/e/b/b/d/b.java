package com.e.b.b.d;

/**
 * Stand-in for the WeChat SDK's response under its short name (see com.e.b.b.h.a_2): a() is its type
 * and a the transaction it answers. None ever arrives here.
 */
public abstract class b {

    public String a;

    public abstract int a();
}
