package com.e.b.b.h;

/** Stand-in for the WeChat SDK's request and response callback under its short name (see a_2). */
public interface b {

    void a(com.e.b.b.d.a_2 request);

    void a(com.e.b.b.d.b response);
}
