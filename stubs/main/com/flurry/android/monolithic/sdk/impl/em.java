package com.flurry.android.monolithic.sdk.impl;

/** Stand-in for a class of the Flurry SDK (not served by any reachable registry): the members that the given files call. */
class em
{
    static final String f = "FlurryReportSender";

    static void access$4600(em sender, String reportName, String responseBody, int responseCode)
    {
        ja.a(3, f, "report " + reportName + " answered " + responseCode + ": " + responseBody);
    }

    void g()
    {
        ja.a(3, f, "next report");
    }

    void b(String responseMessage, String reportName)
    {
        ja.a(6, f, "report " + reportName + " failed: " + responseMessage);
    }
}
