/*
 * Keeps an owner, a key and a time. When invoked with a context, it first passes the context and
 * key to the owner, then calls the owner's a with the key and the boxed time.
 */
package com.flurry.android.monolithic.sdk.impl;

class ha implements fr
{
    final long b;
    final String a;
    final gz c;
    
    ha (final gz owner, final String key, final long time)
    {
        this.c = owner;
        this.a = key;
        this.b = time;
    }
    
    @Override
    public void a(final fq context) throws Exception
    {
        gz.access$3600(c, context, a);
        this.c.a(a, Long.valueOf(b));
    }
}
