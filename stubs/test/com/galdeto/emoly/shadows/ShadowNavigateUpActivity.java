package com.galdeto.emoly.shadows;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * Robolectric shadow of android.app.Activity, whose navigateUpTo has no task manager behind it
 * under Robolectric: as the system does, it brings the parent activity forward, clearing what is
 * above it, and finishes this one.
 */
@Implements(Activity.class)
public class ShadowNavigateUpActivity extends ShadowActivity
{
    @RealObject
    private Activity activity;

    @Implementation
    protected boolean navigateUpTo(Intent upIntent)
    {
        activity.startActivity(new Intent(upIntent).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        activity.finish();
        // Always true, unlike Android, which returns false when no instance of the parent activity
        // is found.
        return true;
    }
}
