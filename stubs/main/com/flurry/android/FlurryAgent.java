package com.flurry.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Flurry analytics agent, which no reachable registry serves: it logs each
 * session start, end and event under the tag "FlurryAgent" instead of sending them.
 */
public final class FlurryAgent
{
    private static final String TAG = "FlurryAgent";

    public static void onStartSession(Context context, String apiKey)
    {
        Log.i(TAG, "start session " + context.getClass().getSimpleName() + " " + apiKey);
    }

    public static void onEndSession(Context context)
    {
        Log.i(TAG, "end session " + context.getClass().getSimpleName());
    }

    public static void logEvent(String eventId)
    {
        Log.i(TAG, "event " + eventId);
    }
}
