/*
 * Robolectric tests for the quiz flow. The home menu starts a quiz sized by the User question
 * count, answers are picked through the radio buttons, and the cancel or submit button leads to
 * ResultActivity. Scores then go to Database, where QuizProgressActivity lists them. Helpers build
 * each screen from the intent the previous one started, so the extras passed between screens are
 * tested too.
 */
package com.torletec.android.facebook.Sample;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A quiz, its result and review, and the list of past scores. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	/**
	 * Robolectric builds a new application for each test, so this database holds no scores when a
	 * test begins.
	 */
	private final Database db = new Database(RuntimeEnvironment.getApplication());

	@Test
	public void quizOfThreeAnsweredAndSubmittedShowsAndSavesItsScore() {
		// Three questions, so the quiz intent carries three right titles.
		db.UpdateUser(new User(1, 3));
		QuizActivity quiz = startQuiz();
		String[] titles = quiz.getIntent().getStringArrayExtra("QuizImagesTitle");
		assertEquals(3, titles.length);
		assertEquals("Question 1", text(quiz, R.id.QuestionNo));

		// One question, the first whose options offer a wrong title, is answered wrong.
		boolean wrongGiven = false;
		// Right is pressed after every question but the last, so the loop ends on question 3 with
		// 2 right answers and 1 wrong.
		for (int i = 0; i < 3; i++) {
			RadioButton wrong = option(quiz, titles[i], false);
			if (!wrongGiven && wrong != null) {
				wrong.performClick();
				wrongGiven = true;
			} else {
				option(quiz, titles[i], true).performClick();
			}
			if (i < 2) {
				quiz.findViewById(R.id.right).performClick();
			}
		}
		assertTrue(wrongGiven);
		assertEquals("Question 3", text(quiz, R.id.QuestionNo));
		assertEquals(View.INVISIBLE, quiz.findViewById(R.id.right).getVisibility());

		ResultActivity result = result(quiz, R.id.submit);
		assertEquals("Total questions: 3", text(result, R.id.TotalQuestions));
		assertEquals("Correct: 2", text(result, R.id.Correct));
		assertEquals("Wrong: 1", text(result, R.id.Worng));
		assertEquals("Not attempted: 0", text(result, R.id.NotAttempted));
		// 2 right of 3 rounds from 66.67 to 67%.
		assertEquals("Percentage: 67%", text(result, R.id.Persentage));

		Cursor scores = db.getAllTestHistory();
		assertEquals(1, scores.getCount());
		scores.moveToFirst();
		// Columns 2 to 5 of the single saved row hold 3, 2, 1 and 67%.
		assertEquals("3 2 1 67%", scores.getString(2) + " " + scores.getString(3) + " " + scores.getString(4)
				+ " " + scores.getString(5));
		scores.close();

		result.findViewById(R.id.Review).performClick();
		ListView review = (ListView) result.findViewById(R.id.listAccount);
		assertEquals(3, review.getAdapter().getCount());
		String reviewed = "";
		for (int i = 0; i < 3; i++) {
			reviewed += review.getAdapter().getItem(i).toString();
		}
		// With a limit of -1, split keeps trailing empty pieces, so the piece count minus one
		// counts each mark, even one at the very end.
		assertEquals(2, reviewed.split("\\(Right\\)", -1).length - 1);
		assertEquals(1, reviewed.split("\\(Wrong\\)", -1).length - 1);
	}

	@Test
	public void quittingAfterOneAnswerCountsTheRestUnanswered() {
		db.UpdateUser(new User(1, 3));
		QuizActivity quiz = startQuiz();
		option(quiz, quiz.getIntent().getStringArrayExtra("QuizImagesTitle")[0], true).performClick();

		// Submit stays off before the last question.
		quiz.findViewById(R.id.submit).performClick();
		assertEquals(null, shadowOf(quiz).getNextStartedActivity());

		// Cancel ends the quiz and still opens the result; the two untouched questions count as
		// not attempted, and 1 of 3 rounds to 33%.
		ResultActivity result = result(quiz, R.id.cancel);
		assertEquals("Correct: 1", text(result, R.id.Correct));
		assertEquals("Wrong: 0", text(result, R.id.Worng));
		assertEquals("Not attempted: 2", text(result, R.id.NotAttempted));
		assertEquals("Percentage: 33%", text(result, R.id.Persentage));
	}

	@Test
	public void leftFromTheLastOfTwoQuestionsLetsTheUserGoRightAgain() {
		db.UpdateUser(new User(1, 2));
		QuizActivity quiz = startQuiz();
		quiz.findViewById(R.id.right).performClick();
		assertEquals(View.INVISIBLE, quiz.findViewById(R.id.right).getVisibility());

		quiz.findViewById(R.id.left).performClick();
		assertEquals("Question 1", text(quiz, R.id.QuestionNo));
		assertEquals(View.VISIBLE, quiz.findViewById(R.id.right).getVisibility());
	}

	@Test
	public void everyQuestionOffersThreeDifferentTitles() {
		db.UpdateUser(new User(1, 3));
		QuizActivity quiz = startQuiz();
		Set<String> titles = new HashSet<String>(Arrays.asList(quiz.getIntent().getStringArrayExtra("QuizImagesTitle")));
		// Options are drawn at random, so the draw is repeated to meet the collisions it has to avoid.
		for (int round = 0; round < 30; round++) {
			quiz.SetQuestionOptions(0);
			quiz.SetRadioOptions();
			Set<String> shown = new HashSet<String>();
			for (int id : new int[] { R.id.radiobutton1, R.id.radiobutton2, R.id.radiobutton3 }) {
				shown.add(((RadioButton) quiz.findViewById(id)).getText().toString());
			}
			// With three questions, the three options must be exactly the three quiz titles, so
			// none repeats and none is left out.
			assertEquals(titles, shown);
		}
	}

	@Test
	public void progressListsScoresLatestFirstOrNoResult() {
		QuizProgressActivity none = Robolectric.setupActivity(QuizProgressActivity.class);
		// With no scores stored, the NoResult view shows.
		assertEquals(View.VISIBLE, none.findViewById(R.id.NoResult).getVisibility());
		// No colour stored yet is no error: the screen keeps its own background without a toast.
		assertNull(ShadowToast.getLatestToast());

		db.AddScore(new QuizProgress("Quiz", "5", "1", "4", "0", "20%"));
		db.AddScore(new QuizProgress("Quiz", "10", "9", "1", "0", "90%"));
		QuizProgressActivity progress = Robolectric.setupActivity(QuizProgressActivity.class);
		assertEquals(View.GONE, progress.findViewById(R.id.NoResult).getVisibility());

		ListView list = (ListView) progress.findViewById(R.id.list);
		assertEquals(2, list.getAdapter().getCount());
		// The later score is listed first and numbered 1; the earlier one is numbered 2.
		assertEquals("1 10 90%", row(list, 0));
		assertEquals("2 5 20%", row(list, 1));
		// The list item itself holds the row's text: serial number, total, correct, wrong and
		// percentage.
		assertArrayEquals(new String[] { "2", "5", "1", "4", "20%" }, (String[]) list.getItemAtPosition(1));
	}

	/** The home menu's "Quiz" entry, and the quiz that it starts. */
	private static QuizActivity startQuiz() {
		// Position 2 of the home menu is Quiz.
		MainBoardActivity home = Robolectric.setupActivity(MainBoardActivity.class);
		((ListView) home.findViewById(R.id.boardlist)).performItemClick(null, 2, 2);
		Intent intent = shadowOf(home).getNextStartedActivity();
		return Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
	}

	/** The radio button whose title is, or is not, the right one; null where there is none. */
	private static RadioButton option(QuizActivity quiz, String right, boolean isRight) {
		// Checks the buttons in layout order, so when several titles are wrong, the first wrong
		// one is returned.
		for (int id : new int[] { R.id.radiobutton1, R.id.radiobutton2, R.id.radiobutton3 }) {
			RadioButton button = (RadioButton) quiz.findViewById(id);
			if (button.getText().toString().equals(right) == isRight) {
				return button;
			}
		}
		return null;
	}

	private static ResultActivity result(QuizActivity quiz, int button) {
		// Clicks the given quiz button and builds ResultActivity from the intent it started.
		quiz.findViewById(button).performClick();
		Intent intent = shadowOf(quiz).getNextStartedActivity();
		return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
	}

	private static String row(ListView list, int position) {
		// The row view is built with no recycled view, so its texts are read just as the adapter
		// fills them.
		View row = list.getAdapter().getView(position, null, list);
		return text(row, R.id.serialno) + " " + text(row, R.id.questions) + " " + text(row, R.id.persen);
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
