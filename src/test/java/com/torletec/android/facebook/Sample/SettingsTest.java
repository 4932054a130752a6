/*
 * Robolectric tests that save settings through SettingActivity and read them back on other
 * screens. The colour is read from the shared preferences on the home menu and the count from the
 * quiz intent's image array; both are read again on a reopened settings screen. Rejected counts
 * must leave both stores untouched.
 */
package com.torletec.android.facebook.Sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings reach the other screens, and the about screen opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void savedColourAndCountReachHomeMenuAndQuiz() {
		SettingActivity settings = openSettings();
		((SeekBar) settings.findViewById(R.id.mySeekingBar_R)).setProgress(10);
		((SeekBar) settings.findViewById(R.id.mySeekingBar_G)).setProgress(200);
		((SeekBar) settings.findViewById(R.id.mySeekingBar_B)).setProgress(30);
		// Setting a bar's progress fires the preview listener, so the screen shows the colour
		// before anything is saved.
		assertEquals(Color.rgb(10, 200, 30), background(settings.findViewById(R.id.myScreen)));
		((TextView) settings.findViewById(R.id.Settings)).setText("4");
		settings.findViewById(R.id.Save).performClick();
		// A valid save finishes the settings screen.
		assertTrue(settings.isFinishing());

		MainBoardActivity home = Robolectric.setupActivity(MainBoardActivity.class);
		assertEquals(Color.rgb(10, 200, 30), background(home.findViewById(R.id.mainboardLayout)));
		((ListView) home.findViewById(R.id.boardlist)).performItemClick(null, 2, 2);
		Intent quiz = shadowOf(home).getNextStartedActivity();
		// The quiz intent carries one image per question, so four images show that the saved count
		// was read.
		assertEquals(4, quiz.getIntArrayExtra("QuizImages").length);

		SettingActivity reopened = openSettings();
		assertEquals(10, ((SeekBar) reopened.findViewById(R.id.mySeekingBar_R)).getProgress());
		assertEquals("4", ((TextView) reopened.findViewById(R.id.Settings)).getText().toString());
	}

	@Test
	public void countThatIsNotAWholeNumberOfAtLeastOneSavesNothing() {
		for (String count : new String[] { "", "0", "2.5" }) {
			SettingActivity settings = openSettings();
			((TextView) settings.findViewById(R.id.Settings)).setText(count);
			settings.findViewById(R.id.Save).performClick();
			// A rejected count keeps the settings screen open.
			assertFalse(settings.isFinishing());
		}
		assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.contains("MyObject"));
		// The User table still holds 20 after the three rejected saves.
		assertEquals(20, new Database(RuntimeEnvironment.getApplication()).GetUser().getQuestion());
	}

	@Test
	public void aboutOpensFromTheHomeMenu() {
		MainBoardActivity home = Robolectric.setupActivity(MainBoardActivity.class);
		// The about button is a view of its own, not an entry of the home menu's list.
		home.findViewById(R.id.about).performClick();
		Intent about = shadowOf(home).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
		AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
		assertTrue(activity.findViewById(R.id.aboutLayout).isShown());
	}

	private static SettingActivity openSettings() {
		// Tapping position 3 of the home menu, Settings, starts the screen built here.
		MainBoardActivity home = Robolectric.setupActivity(MainBoardActivity.class);
		((ListView) home.findViewById(R.id.boardlist)).performItemClick(null, 3, 3);
		return Robolectric.buildActivity(SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup()
				.get();
	}

	private static int background(View layout) {
		// Reads a layout's background, which must be a plain colour for the cast.
		return ((ColorDrawable) layout.getBackground()).getColor();
	}
}
