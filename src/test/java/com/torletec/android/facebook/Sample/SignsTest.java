/*
 * Robolectric tests that walk the category lists from the home menu to sign grids, search the full
 * grid, and step through a sign's detail. Each screen is built by class name from the intent the
 * previous one started. So the FirstCategory, SecondCategory and ThirdCategory extras that
 * CategoryActivity sets are exactly what MainActivity receives.
 */
package com.torletec.android.facebook.Sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Browsing the categories to a sign grid, searching it, and a sign's detail. */
@RunWith(RobolectricTestRunner.class)
public class SignsTest {

	@Test
	public void browsingEachLevelShowsTheSignsSeededThere() {
		// Schools has no sub-categories, so one tap reaches its grid of 8 signs.
		MainActivity schools = open(categories(), "Schools");
		assertEquals(8, grid(schools).getAdapter().getCount());
		assertEquals("Schools Traffic Signs", text(schools, R.id.CategoryTitle));

		// Regulatory and Parking both have sub-categories, so two taps reach the Parking list.
		Activity parking = open(open(categories(), "Regulatory"), "Parking");
		assertEquals("Parking", text(parking, R.id.CategoryTitle));
		MainActivity noParking = open(parking, "No Parking");
		assertEquals(8, grid(noParking).getAdapter().getCount());
		assertEquals("No Parking Traffic Signs", text(noParking, R.id.CategoryTitle));
		// The entry covering every parking sign shows 31 signs.
		assertEquals(31, grid(open(parking, "All Parking Signs")).getAdapter().getCount());

		Activity warning = open(categories(), "Warning");
		assertEquals(8, grid(open(warning, "Intersections")).getAdapter().getCount());
		assertEquals(16, grid(open(warning, "Curves and Turns")).getAdapter().getCount());
		// Three category levels lead to this grid; the entry name is used exactly as the list
		// spells it.
		assertEquals(8, grid(open(open(warning, "Advance Warnings and Crossings"), "Childern")).getAdapter().getCount());
	}

	@Test
	public void searchInAllNarrowsTheGridToMatchingTitles() {
		MainActivity all = open(categories(), "All");
		int everySign = grid(all).getAdapter().getCount();

		((TextView) all.findViewById(R.id.sear)).setText("curve");
		// The search text is set first, and the button then narrows the same grid in place.
		all.findViewById(R.id.btnSear).performClick();
		int found = grid(all).getAdapter().getCount();
		assertTrue(found > 0 && found < everySign);

		// The detail intent carries the searched grid's titles, so each one must contain curve, in
		// any case.
		for (String title : detailIntent(all, 0).getStringArrayExtra("imagetitlearray")) {
			assertTrue(title, title.toLowerCase().contains("curve"));
		}
	}

	@Test
	public void detailStepsThroughTheGridsSigns() {
		Intent intent = detailIntent(open(categories(), "Schools"), 0);
		String[] titles = intent.getStringArrayExtra("imagetitlearray");
		DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
		View left = detail.findViewById(R.id.left);
		View right = detail.findViewById(R.id.right);

		assertEquals(titles[0], text(detail, R.id.textView1));
		// At the first sign left is hidden; one step right shows it again.
		assertEquals(View.INVISIBLE, left.getVisibility());
		right.performClick();
		assertEquals(titles[1], text(detail, R.id.textView1));
		assertEquals(View.VISIBLE, left.getVisibility());
		left.performClick();
		assertEquals(titles[0], text(detail, R.id.textView1));
		assertEquals(View.INVISIBLE, left.getVisibility());

		// Stepping right length minus one times reaches the last sign, where right is hidden.
		for (int i = 1; i < titles.length; i++) {
			right.performClick();
		}
		assertEquals(titles[titles.length - 1], text(detail, R.id.textView1));
		assertEquals(View.INVISIBLE, right.getVisibility());

		detail.findViewById(R.id.cancel).performClick();
		assertTrue(detail.isFinishing());
	}

	/** The first level, as the home menu's "Traffic Signs" entry opens it. */
	private static Activity categories() {
		// Position 0 of the home menu is Traffic Signs.
		MainBoardActivity home = Robolectric.setupActivity(MainBoardActivity.class);
		((ListView) home.findViewById(R.id.boardlist)).performItemClick(null, 0, 0);
		return launch(shadowOf(home).getNextStartedActivity());
	}

	/** Picks the named entry of a category list and opens the screen that it starts. */
	@SuppressWarnings("unchecked")
	private static <T extends Activity> T open(Activity category, String name) {
		// Taps the first entry whose text equals the name and launches what that tap started; the
		// result is cast, unchecked, to the type the caller expects.
		ListView list = (ListView) category.findViewById(R.id.List1);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i).equals(name)) {
				list.performItemClick(null, i, i);
				return (T) launch(shadowOf(category).getNextStartedActivity());
			}
		}
		throw new AssertionError("no category " + name);
	}

	private static Activity launch(Intent intent) {
		try {
			// Builds whatever activity the intent names, so the test follows the app's own choice
			// between another list and a grid.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private static Intent detailIntent(MainActivity signs, int position) {
		// Tapping a grid cell starts the detail screen, whose intent the caller then reads.
		grid(signs).performItemClick(null, position, position);
		return shadowOf(signs).getNextStartedActivity();
	}

	private static GridView grid(Activity signs) {
		return (GridView) signs.findViewById(R.id.gridview);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
