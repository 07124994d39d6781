package com.e.b.b.d;

/** Stand-in for the WeChat SDK's request under its short name (see com.e.b.b.h.a_2): never sent here. */
public abstract class a_2 {
}
