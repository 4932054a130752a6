/*
 * Shows the about layout without a title bar, then gives its root layout the stored background
 * colour through SettingActivity.ApplyBackground, as every screen does.
 */
package com.torletec.android.facebook.Sample;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * About: the app's name and a line about it.
 */
public class AboutActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about);
		SettingActivity.ApplyBackground(this, findViewById(R.id.aboutLayout));
	}
}
