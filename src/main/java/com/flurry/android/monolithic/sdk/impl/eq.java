/*
 * Receives the outcome of sending a named report and hands it back to the em instance given at
 * construction. On an HTTP response it forwards the report name, body and status code to em and
 * then calls g(); on a server error it forwards the message and report name to b.
 */
package com.flurry.android.monolithic.sdk.impl;

import android.util.Log;

class eq implements ex
{
    final em a;

    eq(em reportSender)
    {
        this.a = reportSender;
    }

    @Override
    public void a(int responseCode, String responseMessage, String reportName, String responseBody)
    {
        ja.a(Log.WARN, em.f, "--onReport " + reportName + " sent. HTTP response: " + responseCode + " : " + responseMessage);
        // The extra result event is posted only when the log level is DEBUG or lower.
        if (ja.c() <= Log.DEBUG)
        {
            // The posted er object carries this callback and the response code.
            ia.a().a(new er(this, responseCode));
        }
        em.access$4600(a, reportName, responseBody, responseCode);
        a.g();
    }

    @Override
    public void a(String responseMessage, String reportName)
    {
        ja.a(Log.WARN, em.f, "--onServerError " + responseMessage);
        a.b(responseMessage, reportName);
    }
}
