/*
 * Tests the main screen under Robolectric: the category list, the ad, and the analytics calls,
 * which are checked as log lines. They also cover the share and info menu actions and the rate
 * prompt across repeated launches. logged, also used by EmolyListTest, looks for an exact message
 * under a log tag. Each launch builds a new MainActivity; shared preferences carry over between
 * launches within one test, so launch counts add up across calls.
 */
package com.galdeto.emoly.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galdeto.emoly.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    /**
     * The message must equal the logged text exactly; a substring does not count. FlurryAgent,
     * EasyTracker and InMobi write each call under their own tag.
     */
    static boolean logged(String tag, String message)
    {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) return true;
        }
        return false;
    }

    @Test
    public void mainScreenShowsTheCategoriesAndTheAdAndTracksTheSession()
    {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling runs posted main-thread work before the rows and the ad are read.
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = controller.get();

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.listView1);
        String[] categories = activity.getResources().getStringArray(R.array.menu_list);
        // Ten rows are laid out, and row i shows menu_list[i] in the same order.
        assertEquals(10, list.getChildCount());
        for (int i = 0; i < 10; i++) {
            assertEquals(categories[i], ((TextView) list.getChildAt(i).findViewById(R.id.tv_button_item)).getText().toString());
        }
        assertTrue(((AdView) activity.findViewById(R.id.adView)).isLoading());
        assertTrue(logged("InMobi", "initialize YOUR_INMOBI_APP_ID"));
        assertTrue(logged("FlurryAgent", "start session MainActivity YOUR_FLURRY_API_KEY"));
        assertTrue(logged("EasyTracker", "start MainActivity"));

        // Pausing and stopping must end the Flurry session and stop EasyTracker's tracking of the
        // activity.
        controller.pause().stop();
        assertTrue(logged("FlurryAgent", "end session MainActivity"));
        assertTrue(logged("EasyTracker", "stop MainActivity"));
        // AppRate.init adds one to launch_count in apprate_prefs on each launch that is not
        // blocked, so a single launch leaves 1.
        assertEquals(1, activity.getSharedPreferences("apprate_prefs", 0).getLong("launch_count", 0));
        controller.destroy();
    }

    /** Selects the item of the activity's own options menu, as a tap on it does. */
    private static Intent selectMenuItem(MainActivity activity, int id)
    {
        // onCreateOptionsMenu fills the RoboMenu from the real menu. Asserting that
        // onOptionsItemSelected returns true makes sure the id is handled.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertTrue(activity.onOptionsItemSelected(menu.findItem(id)));
        // Gives null when the item started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void shareSendsTheSharePageAsPlainText()
    {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Intent share = selectMenuItem(activity, R.id.menu_item_share);

        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // All four share strings must appear somewhere in the shared text.
        for (int id : new int[] {R.string.share_title, R.string.share_title_message, R.string.share_download_link, R.string.share_link}) {
            assertTrue(text.contains(activity.getString(id)));
        }
        // No '<' may remain, so markup in the resources must not reach the plain text.
        assertFalse(text.contains("<"));
    }

    @Test
    public void infoOpensTheAboutScreen()
    {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Intent info = selectMenuItem(activity, R.id.menu_item_info);

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, info).setup().get();
        // The first child of the content view is the root of the about layout, which must show the
        // about_text string.
        TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(about.getString(R.string.about_text), text.getText().toString());
    }

    /** Starts the app once more and returns the rate dialog if this launch shows it. */
    private static AlertDialog launch()
    {
        // During setup the app's AppRate counts this launch and may show the prompt.
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A dialog from an earlier launch that has since been dismissed is not returned.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static void click(AlertDialog dialog, int button)
    {
        // Clicking the button calls AppRate.onClick, and idling runs what the click posts.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ratePromptShowsFromTheSeventhLaunchAndOpensTheStorePage()
    {
        // Launches 1 to 6 show nothing; the prompt first appears on launch 7, once the count
        // reaches the minimum.
        for (int i = 1; i < 7; i++) {
            assertNull(launch());
        }
        AlertDialog dialog = launch();
        assertEquals("Rate Emoly", shadowOf(dialog).getTitle().toString());

        click(dialog, DialogInterface.BUTTON_POSITIVE);
        // The store intent is read through the application's shadow.
        Intent rate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.galdeto.emoly", rate.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void ratePromptComesBackAfterLaterAndStopsAfterNoThanks()
    {
        for (int i = 1; i < 7; i++) {
            launch();
        }
        // Launch 7 shows the prompt; Later leaves dont_show_again unset, so launch 8 shows it
        // again. No thanks then sets dont_show_again, so launch 9 shows nothing.
        click(launch(), DialogInterface.BUTTON_NEUTRAL);
        click(launch(), DialogInterface.BUTTON_NEGATIVE);
        assertNull(launch());
    }

    @Test
    public void ratePromptStaysAwayAfterACrash() throws Exception
    {
        // The first launch installs AppRate as the default uncaught-exception handler.
        launch();
        // This thread has no handler of its own, so its exception reaches AppRate, which records
        // app_crashed and passes the exception on to the handler that was there before.
        Thread crashing = new Thread(new Runnable() {
            @Override
            public void run()
            {
                throw new IllegalStateException("crash");
            }
        });
        crashing.start();
        crashing.join();
        // Launches 2 to 8 include launch 7, which would otherwise prompt. Every one must return
        // null, so the app must set AppRate not to show after a crash.
        for (int i = 2; i <= 8; i++) {
            assertNull(launch());
        }
    }
}
