package com.flurry.android.monolithic.sdk.impl;

import java.util.HashMap;

/** Stand-in for a class of the Flurry SDK (not served by any reachable registry): the members that the given files call. */
final class gr
{
    static void access$4000(fq sessionContext, fr stepCallback, gx request, HashMap<String,Object> extras) throws Exception
    {
        stepCallback.a(sessionContext);
    }
}
