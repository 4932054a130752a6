/*
 * Lets the user pick a background colour with three seek bars and a question count, and stores
 * both on Save. The bars start from the colour the screen already shows. Each change previews on
 * the screen at once, but nothing is stored until a valid count is entered. ApplyBackground is the
 * shared reader that every screen calls to put the stored colour on its root layout.
 */
package com.torletec.android.facebook.Sample;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.gson.Gson;

/**
 * Settings: the background colour of every screen, kept as a MyObject in JSON under "MyObject" in
 * the default SharedPreferences, and the number of questions a quiz asks, kept in the User table.
 */
public class SettingActivity extends Activity {

	private SeekBar seekBarR;
	private SeekBar seekBarG;
	private SeekBar seekBarB;
	private EditText txtQuestions;
	private ImageView btnSave;
	LinearLayout myScreen;
	private Database db = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting);

		myScreen = (LinearLayout) findViewById(R.id.myScreen);
		seekBarR = (SeekBar) findViewById(R.id.mySeekingBar_R);
		seekBarG = (SeekBar) findViewById(R.id.mySeekingBar_G);
		seekBarB = (SeekBar) findViewById(R.id.mySeekingBar_B);
		txtQuestions = (EditText) findViewById(R.id.Settings);
		btnSave = (ImageView) findViewById(R.id.Save);

		// The bars start at the colour the screen shows: the stored one, or the layout's own.
		ApplyBackground(this, myScreen);
		// The cast needs the root layout's background to be a plain colour, whether the layout set
		// it or ApplyBackground did.
		int colour = ((ColorDrawable) myScreen.getBackground()).getColor();
		// Color.red, green and blue each give a channel from 0 to 255.
		seekBarR.setProgress(Color.red(colour));
		seekBarG.setProgress(Color.green(colour));
		seekBarB.setProgress(Color.blue(colour));

		db = new Database(this);
		txtQuestions.setText(String.valueOf(db.GetUser().getQuestion()));

		// Shared by all three bars; it only previews, rebuilding the whole colour from all three
		// bars on every change.
		SeekBar.OnSeekBarChangeListener preview = new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				myScreen.setBackgroundColor(SelectedColour());
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		};
		seekBarR.setOnSeekBarChangeListener(preview);
		seekBarG.setOnSeekBarChangeListener(preview);
		seekBarB.setOnSeekBarChangeListener(preview);

		btnSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int questions;
				try {
					// Text such as an empty field or 2.5 fails to parse and becomes 0, so it is
					// rejected along with counts below 1.
					questions = Integer.parseInt(txtQuestions.getText().toString().trim());
				} catch (NumberFormatException e) {
					questions = 0;
				}
				// GetQuiz appends the count to LIMIT, so only a whole number of at least 1 is kept.
				if (questions < 1) {
					Toast.makeText(getApplicationContext(), "Enter a whole number of questions, at least 1",
							Toast.LENGTH_LONG).show();
					return;
				}

				MyObject obj = new MyObject();
				obj.MyLabel = SelectedColour();
				// commit writes before finish, so the next screen that calls ApplyBackground reads
				// the new colour.
				PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
						.putString("MyObject", new Gson().toJson(obj)).commit();
				// The question count is stored on user id 1.
				db.UpdateUser(new User(1, questions));

				Toast.makeText(getApplicationContext(), "Settings saved", Toast.LENGTH_SHORT).show();
				finish();
			}
		});
	}

	/**
	 * Packs the three bar values into an opaque colour; for example, 10, 200 and 30 give
	 * Color.rgb(10, 200, 30).
	 */
	private int SelectedColour() {
		return Color.rgb(seekBarR.getProgress(), seekBarG.getProgress(), seekBarB.getProgress());
	}

	/**
	 * Gives a screen's root layout the stored background colour, as every screen does. With nothing
	 * stored yet the layout keeps its own background.
	 */
	static void ApplyBackground(Activity activity, View layout) {
		try {
			SharedPreferences appSharedPrefs = PreferenceManager
					.getDefaultSharedPreferences(activity.getApplicationContext());
			Gson gson = new Gson();
			String json = appSharedPrefs.getString("MyObject", "");
			MyObject obj = gson.fromJson(json, MyObject.class);
			if (obj != null) {
				layout.setBackgroundColor(obj.MyLabel);
			}
		} catch (Exception e) {
			// Any failure in reading or parsing shows as a toast with the exception's class and
			// message, and the layout keeps its background.
			Toast.makeText(activity.getApplicationContext(), e.getClass().getName() + " " + e.getMessage(),
					Toast.LENGTH_LONG).show();
		}
	}
}
