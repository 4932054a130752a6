/*
 * Marks every quiz row with Mark, counts the three outcomes, and shows the totals with a rounded
 * percentage. The score is written to Database once. The Review button swaps the screen for a list
 * built from the same rows and from the small images, if they were sent.
 */
package com.torletec.android.facebook.Sample;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Quiz result: counts the right, wrong and unanswered questions, saves the score, and reviews the
 * answers. Each row of the quiz holds [0..2] the options shown, [3] the right title and [4] the
 * chosen option, or null where none was chosen.
 */
public class ResultActivity extends Activity {

	private String[][] ImagesOptions;
	/**
	 * Drawable ids of the quiz images by question; the intent may not carry them, and ShowReview
	 * checks for that.
	 */
	private int[] QuizSmallImages;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.result);

		QuizArray quizarray = (QuizArray) getIntent().getBundleExtra("obj").getSerializable("quizarray");
		ImagesOptions = quizarray.get2DArray();
		QuizSmallImages = getIntent().getIntArrayExtra("QuizSmallImages");

		int intCorrect = 0;
		int intWrong = 0;
		int intNotAttempted = 0;
		for (String[] question : ImagesOptions) {
			String mark = Mark(question);
			if (mark.equals("Right")) {
				intCorrect++;
			} else if (mark.equals("Wrong")) {
				intWrong++;
			} else {
				intNotAttempted++;
			}
		}
		String strTotal = String.valueOf(ImagesOptions.length);
		// Float maths avoids integer division: 2 right of 3 gives 66.67, rounded to 67%, and 1 of
		// 3 gives 33%.
		String strPercentage = Math.round(intCorrect * 100f / ImagesOptions.length) + "%";

		((TextView) findViewById(R.id.TotalQuestions)).setText("Total questions: " + strTotal);
		((TextView) findViewById(R.id.Correct)).setText("Correct: " + intCorrect);
		((TextView) findViewById(R.id.Worng)).setText("Wrong: " + intWrong);
		((TextView) findViewById(R.id.NotAttempted)).setText("Not attempted: " + intNotAttempted);
		((TextView) findViewById(R.id.Persentage)).setText("Percentage: " + strPercentage);

		// Saved once: a screen recreated from its saved state has saved it already.
		if (savedInstanceState == null) {
			// Every count is saved as text, and the percentage with its % sign.
			new Database(this).AddScore(new QuizProgress("Quiz", strTotal, String.valueOf(intCorrect),
					String.valueOf(intWrong), String.valueOf(intNotAttempted), strPercentage));
		}

		findViewById(R.id.Review).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowReview();
			}
		});

		SettingActivity.ApplyBackground(this, findViewById(R.id.resultLayout));
	}

	/**
	 * Lists each question with its small image, where the quiz passed them, its right title and the
	 * answer given.
	 */
	public void ShowReview() {
		// The result layout is replaced, so the result's own views no longer show once the review
		// opens.
		setContentView(R.layout.quizreview);

		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < ImagesOptions.length; i++) {
			Map<String, Object> row = new HashMap<String, Object>();
			// Without an image for this question, the avatar key is left out of its row.
			if (QuizSmallImages != null && i < QuizSmallImages.length) {
				row.put("avatar", QuizSmallImages[i]);
			}
			row.put("label", "Question " + (i + 1) + ": " + ImagesOptions[i][3] + "\nYour answer: "
					+ (ImagesOptions[i][4] == null ? "none" : ImagesOptions[i][4]) + " (" + Mark(ImagesOptions[i]) + ")");
			rows.add(row);
		}

		ListView lv = (ListView) findViewById(R.id.listAccount);
		lv.setAdapter(new SimpleAdapter(this, rows, R.layout.row, new String[] { "avatar", "label" },
				new int[] { R.id.avatar, R.id.label }));

		SettingActivity.ApplyBackground(this, findViewById(R.id.quizReview));
	}

	/**
	 * Compares the chosen option with the right title by string equality; a null choice counts as
	 * not attempted before any comparison is made.
	 */
	private static String Mark(String[] question) {
		if (question[4] == null) {
			return "Not attempted";
		}
		return question[4].equals(question[3]) ? "Right" : "Wrong";
	}
}
