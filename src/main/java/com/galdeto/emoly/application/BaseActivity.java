/*
 * An Activity subclass whose onCreate only calls the platform implementation and adds nothing.
 */
package com.galdeto.emoly.application;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
}
