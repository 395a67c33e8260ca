/*
 * Drives the app under Robolectric as a user would and prints each screen as text. start resolves
 * the launcher intent, or a named activity, and opens it. It then finds and clicks a view or menu
 * item for each tap name and reports any clipboard change, toast or outside intent. An intent into
 * the app's own package is opened as the next screen. open builds an activity, prints its title,
 * its view tree and any showing alert dialog; print, collect and find walk the view tree. The main
 * looper is idled after each launch and tap, so posted work runs before anything is read.
 */
package com.galdeto.emoly;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher would and prints what the screen shows. Run it with
 * mvn -B test -Dtest=Launch. Optional: -Dlaunches=N starts it N times; -Dactivity=TestGif starts
 * that activity of the manifest instead; -Dtap="Cute,Squee" taps, in turn, the views with those
 * texts or id names, the menu items with those titles, or "Up", the action bar's up arrow.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch
{
    @Test
    public void start() throws Exception
    {
        Application app = RuntimeEnvironment.getApplication();
        // The package manager's launcher entry for the app's package names the activity the
        // launcher would start.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (System.getProperty("activity") != null) {
            // For example, -Dactivity=TestGif gives the class name <package>.activity.TestGif, so
            // only activities in the activity subpackage can be named this way.
            intent = new Intent().setClassName(app, app.getPackageName() + ".activity." + System.getProperty("activity"));
        }
        Activity activity = null;
        // Integer.getInteger falls back to 1 when the property is absent or not a number. Each
        // pass builds a new activity, and only the last one is kept for the taps.
        for (int i = Integer.getInteger("launches", 1); i > 0; i--) {
            activity = open(intent);
        }
        // An absent tap property splits into a single empty string, which is skipped, so no taps
        // run.
        for (String text : System.getProperty("tap", "").split(",")) {
            if (text.isEmpty()) continue;
            System.out.println("> tap \"" + text + "\"");
            // The toast count and the current clip are read before the tap, so only what this tap
            // produced is printed afterwards.
            int toasts = ShadowToast.shownToastCount();
            ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard.getPrimaryClip();
            tap(activity, text);
            shadowOf(Looper.getMainLooper()).idle();
            // The clip is compared by identity with the one read before the tap.
            if (clipboard.getPrimaryClip() != clip) {
                ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
                // A clip holding a URI, as the GIF screen's copy does, prints that URI; any other
                // clip prints its text.
                System.out.println("clipboard: " + (item.getUri() != null ? item.getUri() : item.getText()));
            }
            if (ShadowToast.shownToastCount() > toasts) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            // An intent to a component of the app's own package becomes the screen that later taps
            // act on. Any other intent, such as the share intent, is only printed, together with
            // its EXTRA_TEXT.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                activity = open(next);
            } else if (next != null) {
                System.out.println("intent: " + next + (next.hasExtra(Intent.EXTRA_TEXT) ? "\n" + next.getStringExtra(Intent.EXTRA_TEXT) : ""));
            }
        }
    }

    private static Activity open(Intent intent) throws Exception
    {
        // The class is loaded from the intent's component name, so the intent must be explicit; an
        // intent with no component fails here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Prints the action bar's title when there is an action bar, otherwise the window title,
        // followed by the activity's simple class name.
        System.out.println("== " + (activity.getActionBar() == null ? activity.getTitle() : activity.getActionBar().getTitle()) + " (" + type.getSimpleName() + ")");
        print(activity.getWindow().getDecorView());
        // A dialog still showing after launch, such as the rate prompt, is printed after the
        // screen.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog: " + shadowOf(dialog).getTitle());
            print(dialog.getWindow().getDecorView());
        }
        return activity;
    }

    private static void tap(Activity activity, String text)
    {
        // A showing dialog sits above the activity, so it is searched first. The activity's views
        // are searched only when the dialog has no match.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View view = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
        if (view == null) view = find(activity.getWindow().getDecorView(), text);
        if (view != null) {
            // Walks up from the match and keeps the ancestor whose parent is a RecyclerView, so a
            // tap on a label inside a list row clicks the row itself.
            for (View row = view; row.getParent() instanceof View; row = (View) row.getParent()) {
                if (row.getParent() instanceof RecyclerView) view = row;
            }
            view.performClick();
        } else if (text.equals("Up")) {
            // "Up" sends android.R.id.home, the id the action bar's up arrow uses.
            shadowOf(activity).clickMenuItem(android.R.id.home);
        } else {
            // No menu is inflated on its own here, so the options menu is built fresh into a
            // RoboMenu. Every item whose title matches is clicked, so two items with the same
            // title would both be clicked.
            Menu menu = new RoboMenu(activity);
            activity.onCreateOptionsMenu(menu);
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (text.contentEquals(item.getTitle())) shadowOf(activity).clickMenuItem(item.getItemId());
            }
        }
    }

    private static void print(View view)
    {
        // A ViewGroup whose parent is a RecyclerView is a list row, and its visible texts are
        // joined on one line instead of one line per TextView.
        if (view instanceof ViewGroup && view.getParent() instanceof RecyclerView) {
            StringBuilder row = new StringBuilder();
            collect(view, row);
            System.out.println("  |" + row);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        } else if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println("  | " + ((TextView) view).getText());
        } else if (view.getClass().getName().startsWith("com.galdeto")) {
            System.out.println("  [" + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight() + "]");
        }
    }

    private static void collect(View view, StringBuilder row)
    {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), row);
        } else if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            // Each text is prefixed with a space, so a row with the texts A and B prints as "  | A
            // B".
            row.append(' ').append(((TextView) view).getText());
        }
    }

    private static View find(View view, String text)
    {
        // contentEquals compares the text with any CharSequence the TextView holds, such as styled
        // text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        // Views are also matched by their id's resource entry name, for example "listView1". Ids
        // of zero or less, such as View.NO_ID, are skipped because they have no entry name.
        if (view.getId() > 0 && text.equals(view.getResources().getResourceEntryName(view.getId()))) return view;
        // The search is depth-first in child order and the first match wins, so a text that
        // appears twice always hits its earliest occurrence.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
