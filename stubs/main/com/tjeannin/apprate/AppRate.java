package com.tjeannin.apprate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Small working replacement for the AppRate rate-prompt library, which no reachable registry
 * serves. It counts launches in the app's shared preferences and, from the launch that reaches
 * the minimum on, asks the user to rate the app: Rate opens the store page, Later asks again on
 * the next launch, No thanks stops the prompt for good. With setShowIfAppHasCrashed(false), a
 * crash recorded since install keeps the prompt away.
 */
public class AppRate implements DialogInterface.OnClickListener, Thread.UncaughtExceptionHandler
{
    static final String PREFS_NAME = "apprate_prefs";
    static final String KEY_LAUNCHES = "launch_count";
    static final String KEY_DONT_SHOW = "dont_show_again";
    static final String KEY_CRASHED = "app_crashed";

    private final Activity hostActivity;
    private final SharedPreferences preferences;
    private long minLaunchesUntilPrompt = 0;
    private boolean showIfHasCrashed = true;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public AppRate(Activity hostActivity)
    {
        this.hostActivity = hostActivity;
        preferences = hostActivity.getSharedPreferences(PREFS_NAME, 0);
    }

    public AppRate setMinLaunchesUntilPrompt(long minLaunchesUntilPrompt)
    {
        this.minLaunchesUntilPrompt = minLaunchesUntilPrompt;
        return this;
    }

    public AppRate setShowIfAppHasCrashed(boolean showIfCrash)
    {
        showIfHasCrashed = showIfCrash;
        return this;
    }

    /** Counts this launch and shows the prompt when it is due. */
    public void init()
    {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        defaultHandler = current instanceof AppRate ? ((AppRate) current).defaultHandler : current;
        Thread.setDefaultUncaughtExceptionHandler(this);
        if (preferences.getBoolean(KEY_DONT_SHOW, false)
                || (!showIfHasCrashed && preferences.getBoolean(KEY_CRASHED, false))) {
            return;
        }
        long launches = preferences.getLong(KEY_LAUNCHES, 0) + 1;
        preferences.edit().putLong(KEY_LAUNCHES, launches).commit();
        if (launches >= minLaunchesUntilPrompt) {
            CharSequence appName = hostActivity.getApplicationInfo().loadLabel(hostActivity.getPackageManager());
            new AlertDialog.Builder(hostActivity)
                    .setTitle("Rate " + appName)
                    .setMessage("If you enjoy " + appName + ", please take a moment to rate it. Thanks for your support!")
                    .setPositiveButton("Rate", this)
                    .setNeutralButton("Later", this)
                    .setNegativeButton("No thanks", this)
                    .show();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            hostActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + hostActivity.getPackageName())));
        }
        if (which != DialogInterface.BUTTON_NEUTRAL) {
            preferences.edit().putBoolean(KEY_DONT_SHOW, true).commit();
        }
        dialog.dismiss();
    }

    /** Notes the crash, then hands it to the handler that was there before. */
    @Override
    public void uncaughtException(Thread thread, Throwable throwable)
    {
        preferences.edit().putBoolean(KEY_CRASHED, true).commit();
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
