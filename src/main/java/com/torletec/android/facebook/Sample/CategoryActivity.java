/*
 * Lists one level of sign categories and turns a tap into the next screen. The tapped position
 * fills the first level index still unpicked. The picked name then decides where to go: a group
 * that SubCategories knows opens another CategoryActivity for its sub-list and carries the indexes
 * picked so far. Any other name opens MainActivity with all three indexes and an empty search.
 */
package com.torletec.android.facebook.Sample;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * One level of sign categories. The "key" extra names the level: "1" lists main_categories, and
 * the name of a group that has sub-categories lists those. The indexes picked on the levels above
 * come along as FirstCategory and SecondCategory, in the form MainActivity reads them.
 */
public class CategoryActivity extends Activity {

	/**
	 * The names shown in the list, kept so the click handler can map a tapped position back to its
	 * name.
	 */
	private String[] categories;
	private int intFirstCategory;
	private int intSecondCategory;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.category);

		String key = getIntent().getStringExtra("key");
		// 30 stands for a level that was not picked, as in MainActivity.
		intFirstCategory = getIntent().getIntExtra("FirstCategory", 30);
		intSecondCategory = getIntent().getIntExtra("SecondCategory", 30);

		// A 0 from SubCategories means the key names no group, so the main list and the fixed
		// title are shown instead.
		int arrayId = SubCategories(key);
		categories = getResources().getStringArray(arrayId == 0 ? R.array.main_categories : arrayId);

		TextView txtCategoryTitle = (TextView) findViewById(R.id.CategoryTitle);
		txtCategoryTitle.setText(arrayId == 0 ? "Traffic Sign Categories" : key);

		ListView lv = (ListView) findViewById(R.id.List1);
		lv.setAdapter(new ArrayAdapter<String>(this, R.layout.categoryitem, R.id.category_name, categories));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				int first = intFirstCategory;
				int second = intSecondCategory;
				int third = 30;
				// The first level still at 30 takes the position. For example, Regulatory at
				// position p gives first p; Parking at q on the next screen gives second q; an
				// entry there gives third.
				if (intFirstCategory == 30) {
					first = position;
				} else if (intSecondCategory == 30) {
					second = position;
				} else {
					third = position;
				}

				Intent intent1;
				// Only names that SubCategories knows lead to another list; the third index is
				// passed only to MainActivity.
				if (SubCategories(categories[position]) != 0) {
					intent1 = new Intent(getApplicationContext(), CategoryActivity.class);
					intent1.putExtra("key", categories[position]);
				} else {
					intent1 = new Intent(getApplicationContext(), MainActivity.class);
					intent1.putExtra("ThirdCategory", third);
					intent1.putExtra("SearchValue", "");
				}
				intent1.putExtra("FirstCategory", first);
				intent1.putExtra("SecondCategory", second);
				startActivity(intent1);
			}
		});

		SettingActivity.ApplyBackground(this, findViewById(R.id.categoryLayout));
	}

	/**
	 * The array of a group's sub-categories, for the four groups that MainActivity filters below
	 * their first level, or 0 for any other name.
	 */
	private static int SubCategories(String name) {
		if (name.equals("Regulatory")) {
			return R.array.regulatory_categories;
		} else if (name.equals("Warning")) {
			return R.array.warning_categories;
		} else if (name.equals("Parking")) {
			return R.array.regulatory_parking_categories;
		} else if (name.equals("Advance Warnings and Crossings")) {
			return R.array.warning_advancewarningsandcrossings_categories;
		}
		return 0;
	}
}
