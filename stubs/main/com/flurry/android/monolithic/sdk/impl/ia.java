package com.flurry.android.monolithic.sdk.impl;

/** Stand-in for a class of the Flurry SDK (not served by any reachable registry): the members that the given files call. */
final class ia
{
    private static final ia instance = new ia();

    static ia a()
    {
        return instance;
    }

    void a(Runnable event)
    {
        event.run();
    }
}
