package com.flurry.android.monolithic.sdk.impl;

import android.util.Log;

/** Stand-in for a class of the Flurry SDK (not served by any reachable registry): the members that the given files call. */
final class ja
{
    static int level = Log.WARN;

    static void a(int priority, String tag, String message)
    {
        if (priority >= level) {
            Log.println(priority, tag, message);
        }
    }

    static int c()
    {
        return level;
    }
}
