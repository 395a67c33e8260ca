package com.flurry.android.monolithic.sdk.impl;

import android.util.Log;

/** Stand-in for a class of the Flurry SDK (not served by any reachable registry): the members that the given files call. */
final class er implements Runnable
{
    private final int responseCode;

    er(eq callback, int responseCode)
    {
        this.responseCode = responseCode;
    }

    @Override
    public void run()
    {
        ja.a(Log.DEBUG, em.f, "report result " + responseCode);
    }
}
