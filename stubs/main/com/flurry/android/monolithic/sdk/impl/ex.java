package com.flurry.android.monolithic.sdk.impl;

/** Stand-in for a class of the Flurry SDK (not served by any reachable registry): the members that the given files call. */
interface ex
{
    void a(int responseCode, String responseMessage, String reportName, String responseBody);

    void a(String responseMessage, String reportName);
}
