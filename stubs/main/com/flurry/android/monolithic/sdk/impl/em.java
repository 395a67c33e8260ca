package com.flurry.android.monolithic.sdk.impl;

import android.util.Log;

/** Stand-in for a class of the Flurry SDK (not served by any reachable registry): the members that the given files call. */
class em
{
    static final String f = "FlurryReportSender";

    static void access$4600(em sender, String reportName, String responseBody, int responseCode)
    {
        ja.a(Log.DEBUG, f, "report " + reportName + " answered " + responseCode + ": " + responseBody);
    }

    void g()
    {
        ja.a(Log.DEBUG, f, "next report");
    }

    void b(String responseMessage, String reportName)
    {
        ja.a(Log.ERROR, f, "report " + reportName + " failed: " + responseMessage);
    }
}
