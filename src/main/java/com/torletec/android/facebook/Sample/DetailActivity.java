/*
 * Shows the grid's signs one at a time. index points into both the drawable array and the title
 * array sent by the grid. The arrows shift it by one, and ShowSign redraws the image, the title
 * and the arrows' visibility after every change.
 */
package com.torletec.android.facebook.Sample;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One sign, large, with its title. Left and right step through the grid's signs and are hidden at
 * either end; cancel goes back to the grid.
 */
public class DetailActivity extends Activity {

	/**
	 * Position in imagearray and imagetitlearray, which run in parallel; it stays in range because
	 * ShowSign hides the arrow that would leave it.
	 */
	private int index;
	private int[] imagearray;
	private String[] imagetitlearray;
	private ImageView imageview1;
	private TextView textview1;
	private ImageView left;
	private ImageView right;
	private ImageView cancel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.detail);

		Bundle b = getIntent().getExtras();
		index = b.getInt("index");
		imagearray = b.getIntArray("imagearray");
		imagetitlearray = b.getStringArray("imagetitlearray");

		imageview1 = (ImageView) findViewById(R.id.displayin);
		textview1 = (TextView) findViewById(R.id.textView1);
		left = (ImageView) findViewById(R.id.left);
		right = (ImageView) findViewById(R.id.right);
		cancel = (ImageView) findViewById(R.id.cancel);
		ShowSign();

		left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				index--;
				ShowSign();
			}
		});
		right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				index++;
				ShowSign();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		SettingActivity.ApplyBackground(this, findViewById(R.id.detailLayout));
	}

	private void ShowSign() {
		imageview1.setImageResource(imagearray[index]);
		textview1.setText(imagetitlearray[index]);
		left.setVisibility(index == 0 ? View.INVISIBLE : View.VISIBLE);
		// With 8 signs, index 7 hides right and index 0 hides left; a single sign hides both
		// arrows.
		right.setVisibility(index == imagearray.length - 1 ? View.INVISIBLE : View.VISIBLE);
	}
}
