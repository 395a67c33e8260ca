package com.galdeto.emoly.activity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galdeto.emoly.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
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
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = controller.get();

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.listView1);
        String[] categories = activity.getResources().getStringArray(R.array.menu_list);
        assertEquals(10, list.getChildCount());
        for (int i = 0; i < 10; i++) {
            assertEquals(categories[i], ((TextView) list.getChildAt(i).findViewById(R.id.tv_button_item)).getText().toString());
        }
        assertTrue(((AdView) activity.findViewById(R.id.adView)).isLoading());
        assertTrue(logged("InMobi", "initialize YOUR_INMOBI_APP_ID"));
        assertTrue(logged("FlurryAgent", "start session MainActivity YOUR_FLURRY_API_KEY"));
        assertTrue(logged("EasyTracker", "start MainActivity"));

        controller.pause().stop();
        assertTrue(logged("FlurryAgent", "end session MainActivity"));
        assertTrue(logged("EasyTracker", "stop MainActivity"));
        assertEquals(1, activity.getSharedPreferences("apprate_prefs", 0).getLong("launch_count", 0));
        controller.destroy();
    }
}
