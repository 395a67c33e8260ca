package com.flurry.android.monolithic.sdk.impl;

/**
 * Callback given to em that logs the report result and passes it back.
 */
class eq implements ex
{
    final em a;

    eq(em reportSender)
    {
        this.a = reportSender;
    }

    @Override
    public void a(int responceCode, String responseMessage, String reportName, String responseBody)
    {
        ja.a(5, em.f, "--onReport " + reportName + " sent. HTTP response: " + responceCode + " : " + responseMessage);
        // The extra result event is posted only when the log level is 3 or lower.
        if (ja.c() <= 3)
        {
            ia.a().a(new er(this, responceCode));
        }
        // The response goes back to the sender before g() runs.
        em.access$4600(a, reportName, responseBody, responceCode);
        a.g();
    }

    @Override
    public void a(String responseMessage, String reportName)
    {
        ja.a(5, em.f, "--onServerError " + responseMessage);
        a.b(responseMessage, reportName);
    }
}
