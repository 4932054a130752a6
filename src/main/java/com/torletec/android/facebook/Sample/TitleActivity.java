/*
 * Shows the splash and, after SPLASH_TIME, starts the home menu without finishing itself.
 */
package com.torletec.android.facebook.Sample;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

/**
 * Splash screen and launcher. It stays beneath the home menu in the task, so that the home menu's
 * CLEAR_TOP intent with the EXIT extra comes back to it, and finishing it then ends the app.
 */
public class TitleActivity extends Activity {

	/** How long the splash shows before the home menu opens, in milliseconds. */
	static final int SPLASH_TIME = 2000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Checked before any layout is set or delay posted, so an EXIT intent closes the splash at
		// once and never starts the home menu again.
		if (getIntent().getBooleanExtra("EXIT", false)) {
			finish();
			return;
		}

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.title);

		// Posted to the main looper, so the home menu is started on the UI thread.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

			@Override
			public void run() {
				startActivity(new Intent(getApplicationContext(), MainBoardActivity.class));
			}
		}, SPLASH_TIME);
	}
}
