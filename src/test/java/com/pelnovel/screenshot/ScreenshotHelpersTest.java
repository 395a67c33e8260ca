/*
 * Tests the screenshot helpers against the app's real resources. It maps the string resources to
 * patterns, matches shown texts against them, and shows a toast without a screenshot.
 */
package com.pelnovel.screenshot;

import android.content.Context;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotHelpersTest
{
    @Test
    public void mapsTheAppResourcesToPatternsAndComparesShownTexts()
    {
        // Keys are resource names, and array items are keyed as name.index, for example
        // menu_list.1 and happy.0.
        Map<String, String> patterns = StringHelper.getStringResourcesWithRegex(RuntimeEnvironment.getApplication());
        assertEquals("Emoly", patterns.get("app_name"));
        assertEquals("Happy", patterns.get("menu_list.1"));
        assertEquals("96_60", patterns.get("happy.0"));

        // The match covers the whole string: "(^_^)" matches happy.0, but the same text with a
        // trailing "/" does not.
        assertTrue(StringHelper.compareStrings("(^_^)", patterns.get("happy.0")));
        assertFalse(StringHelper.compareStrings("(^_^)/", patterns.get("happy.0")));
        // "(.*)?" stands for a formatted argument, so "Hi Ann, 3 left" matches with "Ann" and "3".
        assertTrue(StringHelper.compareStrings("Hi Ann, 3 left", "Hi (.*)?, (.*)? left"));
        assertFalse(StringHelper.compareStrings("Bye Ann", "Hi (.*)?"));
        // Resource text around a specifier is plain text, not a pattern.
        assertFalse(StringHelper.compareStrings("3 lefts", "(.*)? left."));
        // The "[" before the specifier is taken literally, not as a regex bracket.
        assertTrue(StringHelper.compareStrings("Got [1", "Got [(.*)?"));
    }

    @Test
    public void toastWithoutScreenshotShowsThePlainMessage()
    {
        Context context = RuntimeEnvironment.getApplication();
        // With a null screenshot, the toast shows the plain message with the duration given.
        ToastHelper.showToast(context, null, "Screenshot saved", Toast.LENGTH_LONG);
        assertEquals("Screenshot saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }
}
