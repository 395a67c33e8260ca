package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Google Analytics v3 EasyTracker, which no reachable registry serves: it logs
 * each activity start and stop under the tag "EasyTracker" instead of sending them.
 */
public class EasyTracker
{
    private static final String TAG = "EasyTracker";
    private static EasyTracker instance;

    public static synchronized EasyTracker getInstance(Context context)
    {
        if (instance == null) {
            instance = new EasyTracker();
        }
        return instance;
    }

    public void activityStart(Activity activity)
    {
        Log.i(TAG, "start " + activity.getClass().getSimpleName());
    }

    public void activityStop(Activity activity)
    {
        Log.i(TAG, "stop " + activity.getClass().getSimpleName());
    }
}
