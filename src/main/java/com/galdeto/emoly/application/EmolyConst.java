/*
 * Holds two public, non-final static key strings for InMobi and Flurry.
 */
package com.galdeto.emoly.application;

public class EmolyConst
{
    public static String inmobiAPI = "YOUR_INMOBI_APP_ID";
    public static String flurryAPI = "YOUR_FLURRY_API_KEY";
}
