/*
 * Robolectric tests that drive the launcher, the splash delay and the home menu's quit dialog. The
 * splash test advances the paused main looper by SPLASH_TIME to release the delayed start. The
 * quit test answers each dialog through clickDialogButton, then builds the splash from the EXIT
 * intent to check that it finishes.
 */
package com.torletec.android.facebook.Sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The splash opens the home menu, and Quit ends the app only when confirmed. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {

	@Test
	public void splashOpensHomeMenuWithItsFiveEntries() {
		// The package's launch intent is used, so the test also proves that TitleActivity is the
		// launcher.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.torletec.android.facebook.Sample");
		TitleActivity title = Robolectric.buildActivity(TitleActivity.class, launcher).setup().get();
		// Before the delay has run, nothing has been started.
		assertNull(shadowOf(title).peekNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TitleActivity.SPLASH_TIME));
		Intent started = shadowOf(title).getNextStartedActivity();
		assertEquals(MainBoardActivity.class.getName(), started.getComponent().getClassName());
		// The splash must stay alive beneath the home menu to receive the EXIT intent later.
		assertFalse(title.isFinishing());

		MainBoardActivity home = Robolectric.buildActivity(MainBoardActivity.class, started).setup().get();
		ListView list = (ListView) home.findViewById(R.id.boardlist);
		String[] expected = { "Traffic Signs", "Progress", "Quiz", "Settings", "Quit" };
		assertEquals(expected.length, list.getAdapter().getCount());
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], list.getAdapter().getItem(i));
		}
	}

	@Test
	public void quitConfirmedEndsTheAppAndDeclinedStays() {
		MainBoardActivity home = Robolectric.setupActivity(MainBoardActivity.class);

		// "No" from the Back key's dialog leaves the home menu open.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		clickDialogButton(AlertDialog.BUTTON_NEGATIVE);
		assertNull(shadowOf(home).getNextStartedActivity());
		assertFalse(home.isFinishing());

		// "Yes" from the Quit entry sends EXIT to the splash beneath, which then finishes.
		ListView list = (ListView) home.findViewById(R.id.boardlist);
		// Position 4 is Quit, the last of the five entries.
		list.performItemClick(null, 4, 4);
		clickDialogButton(AlertDialog.BUTTON_POSITIVE);
		Intent exit = shadowOf(home).getNextStartedActivity();
		assertEquals(TitleActivity.class.getName(), exit.getComponent().getClassName());
		assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		TitleActivity title = Robolectric.buildActivity(TitleActivity.class, exit).setup().get();
		assertTrue(title.isFinishing());
		// Running past the delay shows that the exiting splash posted no delayed start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TitleActivity.SPLASH_TIME));
		assertNull(shadowOf(title).getNextStartedActivity());
	}

	/**
	 * Clicks a button on the most recent alert dialog, then idles the main looper so the work the
	 * click posts runs before the caller's checks.
	 */
	private static void clickDialogButton(int which) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
