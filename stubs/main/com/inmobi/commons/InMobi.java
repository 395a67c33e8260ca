package com.inmobi.commons;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the InMobi ad network's SDK, which no reachable registry serves: initialising it
 * only logs the app id under the tag "InMobi".
 */
public final class InMobi
{
    public static void initialize(Context context, String appId)
    {
        Log.i("InMobi", "initialize " + appId);
    }
}
