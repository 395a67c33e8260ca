package com.flurry.android.monolithic.sdk.impl;

import android.util.Log;

import java.util.HashMap;

/** Stand-in for a class of the Flurry SDK (not served by any reachable registry): the members that the given files call. */
class gz
{
    final HashMap<String,Long> times = new HashMap<>();

    static void access$3600(gz owner, fq context, String key)
    {
        ja.a(Log.DEBUG, "FlurrySession", "step " + key);
    }

    void a(String key, Long time)
    {
        times.put(key, time);
    }
}
