/*
 * Tests the category screen under Robolectric. openCategory starts the main screen, clicks a
 * category row and builds EmolyList from the intent that click starts, so each test passes through
 * the same "category" extra the app sends. The tests check row order and the "new" markers,
 * copying on tap, up navigation, a rebuild after MainActivity's static categories are cleared, and
 * an unknown category.
 */
package com.galdeto.emoly.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galdeto.emoly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.galdeto.emoly.activity.MainActivityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EmolyListTest
{
    /** Taps the category row on the main screen and opens the screen it starts. */
    private static EmolyList openCategory(int row)
    {
        // Idling lets the RecyclerView lay out its rows, so that getChildAt has a row to click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) main.findViewById(R.id.listView1)).getChildAt(row).performClick();
        // The started intent is opened unchanged, so whatever the main screen puts in it reaches
        // EmolyList.
        return open(shadowOf(main).getNextStartedActivity());
    }

    private static EmolyList open(Intent intent)
    {
        EmolyList list = Robolectric.buildActivity(EmolyList.class, intent).setup().get();
        // Idled for the same reason: the list rows must exist before tests read them.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static RecyclerView list(EmolyList activity)
    {
        return (RecyclerView) activity.findViewById(R.id.listView1);
    }

    /**
     * The row must contain a TextView with the given id; any other view fails the cast.
     */
    private static String text(View row, int id)
    {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void categoryShowsItsEmoticonsWithTheNewOnesFirst()
    {
        // Row 2 of the main list is the Cute category, as the extra and title checks below
        // confirm.
        EmolyList activity = openCategory(2);
        assertEquals("Cute", activity.getIntent().getStringExtra("category"));
        assertEquals("Cute", activity.getActionBar().getTitle());
        assertTrue(logged("FlurryAgent", "event Go to \"Cute\" Screen"));

        String[] emoticons = activity.getResources().getStringArray(R.array.cute);
        String[] labels = activity.getResources().getStringArray(R.array.cute_text);
        RecyclerView list = list(activity);
        assertEquals(20, list.getChildCount());
        // Rows 14 to 19 are flagged new and come first, then the others in their own order.
        for (int position = 0; position < 20; position++) {
            // Worked mapping: position 0 shows array index 14, position 5 shows index 19, position
            // 6 shows index 0, and position 19 shows index 13.
            int index = position < 6 ? 14 + position : position - 6;
            View row = list.getChildAt(position);
            assertEquals(labels[index], text(row, R.id.tv_button_name));
            // Older rows hide the marker with INVISIBLE, not GONE.
            assertEquals(position < 6 ? View.VISIBLE : View.INVISIBLE, row.findViewById(R.id.tv_new_text).getVisibility());
            // Entries containing '&' are stored as HTML entities and shown decoded, so they are
            // checked separately: "&lt;3" at index 19 shows as "<3" at position 5.
            if (!emoticons[index].contains("&")) assertEquals(emoticons[index], text(row, R.id.tv_button_item));
        }
        assertEquals("&lt;3", emoticons[19]);
        assertEquals("<3", text(list.getChildAt(5), R.id.tv_button_item));
    }

    @Test
    public void tappingARowCopiesItsEmoticon()
    {
        EmolyList activity = openCategory(2);
        // Position 5 holds the "<3" row, as the first test shows.
        list(activity).getChildAt(5).performClick();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("<3", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Emoly has been copied to clipboard!", ShadowToast.getTextOfLatestToast());
        // The logged event uses the raw resource text, entity included, with no space before
        // "has".
        assertTrue(logged("FlurryAgent", "event &lt;3has been clicked"));
    }

    @Test
    public void upGoesBackToTheMainScreen()
    {
        EmolyList activity = openCategory(0);
        // clickMenuItem returns true only when the activity handled the item.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        Intent up = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());
        // Up both starts MainActivity and finishes this screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void categoryRestoredInANewProcessShowsItsList()
    {
        Intent intent = openCategory(2).getIntent();
        // The same intent must still give 20 rows, so the list is built from the category extra
        // even when MainActivity.categories is null.
        MainActivity.categories = null; // a new process, in which the main screen never ran
        assertEquals(20, list(open(intent)).getAdapter().getItemCount());
    }

    @Test
    public void unknownCategoryGivesAnEmptyList()
    {
        // A category name that matches none gives zero items rather than a failure.
        Intent intent = openCategory(0).getIntent().putExtra("category", "Nothing");
        assertEquals(0, list(open(intent)).getAdapter().getItemCount());
    }
}
