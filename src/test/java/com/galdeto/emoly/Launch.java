package com.galdeto.emoly;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher would and prints what the screen shows. Run it with
 * mvn -B test -Dtest=Launch; -Dtap="Happy,Smile" taps the rows with those texts in turn.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch
{
    @Test
    public void start() throws Exception
    {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        for (String text : System.getProperty("tap", "").split(",")) {
            if (text.isEmpty()) continue;
            View row = find(activity.getWindow().getDecorView(), text);
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            System.out.println("> tap \"" + text + "\"");
            row.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard.hasPrimaryClip()) System.out.println("clipboard: " + clipboard.getPrimaryClip().getItemAt(0).getText());
            if (ShadowToast.getLatestToast() != null) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) activity = open(next);
        }
    }

    private static Activity open(Intent intent) throws Exception
    {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + (activity.getActionBar() == null ? activity.getTitle() : activity.getActionBar().getTitle()) + " (" + type.getSimpleName() + ")");
        print(activity.getWindow().getDecorView());
        return activity;
    }

    private static void print(View view)
    {
        if (view instanceof ViewGroup && ((ViewGroup) view).getParent() instanceof RecyclerView) {
            StringBuilder row = new StringBuilder();
            collect(view, row);
            System.out.println("  |" + row);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        } else if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println("  | " + ((TextView) view).getText());
        }
    }

    private static void collect(View view, StringBuilder row)
    {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), row);
        } else if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            row.append(' ').append(((TextView) view).getText());
        }
    }

    private static View find(View view, String text)
    {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
