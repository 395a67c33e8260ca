/*
 * Forwards each call, with all four arguments unchanged, to a static method on gr.
 */
package com.flurry.android.monolithic.sdk.impl;

import java.util.HashMap;

final class gu implements fs
{
    @Override
    public void a(fq sessionContext, fr stepCallback, gx request, HashMap<String,Object> extras) throws Exception
    {
        gr.access$4000(sessionContext, stepCallback, request, extras);
    }
}
