package com.flurry.android.monolithic.sdk.impl;

/** Stand-in for a class of the Flurry SDK (not served by any reachable registry): the members that the given files call. */
class gx
{
}
