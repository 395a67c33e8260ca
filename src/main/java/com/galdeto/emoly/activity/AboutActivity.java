package com.galdeto.emoly.activity;

import android.os.Bundle;

import com.galdeto.emoly.R;
import com.galdeto.emoly.application.BaseActivity;

/**
 * Shows the about text, opened from the main screen's Info menu item.
 */
public class AboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// MainActivityTest expects the first child of the content view to be the TextView showing
		// about_text.
		setContentView(R.layout.activity_about);
	}
}
