/*
 * Shows a grid of traffic-sign images from the constants table, filtered by one category name and
 * a title substring. onCreate turns the FirstCategory, SecondCategory and ThirdCategory extras
 * into a single name at one of three levels and copies SearchValue into the search box. GetIcons
 * then queries the database and fills three parallel arrays of full image ids, titles and small
 * image ids in title order. The grid shows the small images, and tapping one opens DetailActivity
 * with the full arrays and the tapped position, so the arrays and grid must stay in the same
 * order.
 */
package com.torletec.android.facebook.Sample;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

public class MainActivity extends Activity {
	
	private GridView gridview;
	private ImageView btnSearch;
	
	/**
	 * Filled by GetIcons, all three arrays share one index per database row; the grid shows
	 * smallimagesName and the click handler passes the other two.
	 */
	private int[] imagesName;
	
	private int[] smallimagesName;
	
	private String[] imagesTitle;

	private String[] categories;
	private String[] secondcategories;
	private String[] thirdcategories;
	
	private int[] QuizImages;
	
	private String[] QuizImagesTitle;
	
	private Database db = null;
	private Cursor constantsCursor = null;

	private TextView txtSearch;
	LinearLayout trafficSigns;
	
	/**
	 * onCreate sets at most one of these three names; GetIcons and the title text test them in
	 * first, second, third order.
	 */
	private String strCategoryName ="";
	
	
	private String strSecondCategoryName = "";
	private String strThirdCategoryName = "";
	/**
	 * Raw indices from the extras, kept so they can be forwarded unchanged to DetailActivity.
	 */
	private int intFirstCategory = 0;
	private int intSecondCategory = 0;
	private int intThirdCategory = 0;
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		requestWindowFeature(Window.FEATURE_NO_TITLE); // hide the title bar (look & feel)
		try {
			setContentView(R.layout.main);
			categories = getResources().getStringArray(R.array.main_categories);
			
		Bundle b = getIntent().getExtras();
		
		txtSearch = (TextView)findViewById(R.id.sear);
		
		if (b != null) {
			
        
        intFirstCategory  = b.getInt("FirstCategory" , 0);
		intSecondCategory = b.getInt("SecondCategory" , 0);
		intThirdCategory  = b.getInt("ThirdCategory" , 0);
		
		// Bundle.getInt without a default returns 0 for a missing key, so an absent ThirdCategory
		// also takes this branch. A third-level name is resolved here only for FirstCategory 1 or
		// 3, and index 0 picks the parent second-level name instead; for example, FirstCategory 1
		// with ThirdCategory 2 sets strThirdCategoryName to entry 2 of
		// regulatory_parking_categories. Any other FirstCategory leaves all three names empty.
		if (b.getInt("ThirdCategory" ) !=30)
		{
		if (b.getInt("FirstCategory" , 0) == 1)
		{
			thirdcategories = getResources().getStringArray(R.array.regulatory_parking_categories); 
			
			if (b.getInt("ThirdCategory" , 0) == 0)
			{
			  strSecondCategoryName= "Parking";
			}
			else
			{
			  strThirdCategoryName = thirdcategories[b.getInt("ThirdCategory" , 0)];
			}
		}
		else if (b.getInt("FirstCategory" , 0) == 3)
		{
			thirdcategories = getResources().getStringArray(R.array.warning_advancewarningsandcrossings_categories); 
			
			if (b.getInt("ThirdCategory" , 0) == 0)
			{
			  strSecondCategoryName = "Advance Warnings and Crossings";
			}
			else
			{
			  strThirdCategoryName = thirdcategories[b.getInt("ThirdCategory" , 0)];
			}
		}
		} 
		else
		{
			// Same scheme one level up: SecondCategory 0 picks the top-level name, and any other
			// index picks a second-level name, again only for FirstCategory 1 or 3.
			if (b.getInt("SecondCategory" ) !=30) 
			{
		if (b.getInt("FirstCategory" , 0) == 1)
		{
			secondcategories = getResources().getStringArray(R.array.regulatory_categories); 
			
			if (b.getInt("SecondCategory" , 0) == 0)
			{
			  strCategoryName = "Regulatory";
			}
			else
			{
			  strSecondCategoryName = secondcategories[b.getInt("SecondCategory" , 0)];
			}
		}
		else if (b.getInt("FirstCategory" , 0) == 3)
		{
			secondcategories = getResources().getStringArray(R.array.warning_categories); 
			
			if (b.getInt("SecondCategory" , 0) == 0)
			{
			  strCategoryName = "Warning";
			}
			else
			{
			  strSecondCategoryName = secondcategories[b.getInt("SecondCategory" , 0)];
			}
		}
			}
			else
			{
			  // When both lower levels are 30, the top-level name is taken straight from
			  // main_categories at the FirstCategory index.
			  categories = getResources().getStringArray(R.array.main_categories);
				
			  strCategoryName = categories[b.getInt("FirstCategory" , 0)]; 
			}
		}
		    
		    txtSearch.setText(b.getString("SearchValue"));
		    
		} else {
			// finish only schedules the close; the rest of onCreate below still runs.
			finish();
		}
		
        
		gridview = (GridView)findViewById(R.id.gridview);
		// Loads the grid once on start, using the name and search text just set.
		GetIcons(strCategoryName);
		
	   
		TextView txtCategoryTitle =(TextView)findViewById(R.id.CategoryTitle);
		btnSearch = (ImageView)findViewById(R.id.btnSear);
		btnSearch.setImageResource(R.drawable.searchicon);
		
		if (strCategoryName != "")
		{
		 txtCategoryTitle.setText(strCategoryName + " Traffic Signs");
		}
		else if (strSecondCategoryName != "")
		{
			txtCategoryTitle.setText(strSecondCategoryName + " Traffic Signs");
		}
		
		// A third-level name, when set, replaces whatever title was chosen above.
		if (strThirdCategoryName != "")
		{
			txtCategoryTitle.setText(strThirdCategoryName + " Traffic Signs");
		}
		
		
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(),
					e.getClass().getName() + " " + e.getMessage(),Toast.LENGTH_LONG).show();
		}
		

		btnSearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					
					// Reloads the grid with the current search text; GetIcons reads txtSearch
					// itself rather than taking the text as an argument.
					if (!txtSearch.getText().equals("")) {
						GetIcons(strCategoryName);

					}
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(),
							e.getClass().getName() + " " + e.getMessage(),Toast.LENGTH_LONG).show();
				}

			}
		});
		
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				
				try{
					Intent i = new Intent(getApplicationContext(), DetailActivity.class);
					
					// position indexes the arrays from the latest GetIcons call, which built the
					// grid adapter in the same order.
					i.putExtra("index", position);
					i.putExtra("imagearray" , imagesName);
					i.putExtra("imagetitlearray" , imagesTitle);
					i.putExtra("FirstCategory" , intFirstCategory);
					i.putExtra("SecondCategory" , intSecondCategory);
					i.putExtra("ThirdCategory" , intThirdCategory);
					startActivity(i);
				}catch(Exception e)
				{
					Toast.makeText(getApplicationContext(),
							e.getClass().getName() + " " + e.getMessage(),Toast.LENGTH_LONG).show();
				}
				
			}
		});
		
		gridview.setFocusable(true);
		gridview.setFocusableInTouchMode(true);
		gridview.setSelection(0);
		 
		try
	    {
	       
	       trafficSigns = (LinearLayout)findViewById(R.id.trafficSigns);
	     
	       // The background colour comes from a MyObject stored as JSON under "MyObject". With
	       // nothing stored yet the layout keeps its own background.
	       SharedPreferences appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	       Gson gson = new Gson();
	       String json = appSharedPrefs.getString("MyObject", "");
	       MyObject obj = gson.fromJson(json, MyObject.class);
	       if (obj != null)
	       trafficSigns.setBackgroundColor(obj.MyLabel);
	    }catch(Exception e)
		{
			Toast.makeText(getApplicationContext(),e.getClass().getName() + " " + e.getMessage(),Toast.LENGTH_LONG).show();
		}
		}
	
    /**
     * Rebuilds the grid from the database. The parameter decides the All case and the first-level
     * filter, while the second- and third-level filters read the fields. Every query matches title
     * LIKE %text%, so an empty search box matches every title, and typing stop gives %stop%. The
     * cursor and database are closed before the adapter is set, and the adapter receives only the
     * int array, so nothing stays tied to the cursor.
     */
    public void GetIcons(String strCategoryName)
    {
    	try {
		db = new Database(this);
		
		// All skips the category filter and matches on title alone.
		if (strCategoryName.equals("All"))
		{
		
		constantsCursor =db.getReadableDatabase()
				.rawQuery("SELECT  value , title , smallvalue FROM constants " +
						"WHERE title LIKE ?  ORDER BY title", new String[] { "%" + txtSearch.getText() + "%" });
		
		}
		else
		{
			if (strCategoryName != "")
			{
			constantsCursor =db.getReadableDatabase()
					.rawQuery("SELECT  value , title , smallvalue FROM constants " +
							"WHERE firstcategory=?"
							+ " and " + " title LIKE ?  ORDER BY title",
							new String[] { strCategoryName, "%" + txtSearch.getText() + "%" });
			}
			else if (strSecondCategoryName != "")
			{	
				constantsCursor =db.getReadableDatabase()
						.rawQuery("SELECT  value , title , smallvalue FROM constants " +
								"WHERE secondcategory=?"
								+ " and " + " title LIKE ?  ORDER BY title",
								new String[] { strSecondCategoryName, "%" + txtSearch.getText() + "%" });
			}
			else if (strThirdCategoryName != "")
			{
					constantsCursor =db.getReadableDatabase()
							.rawQuery("SELECT  value , title , smallvalue FROM constants " +
									"WHERE thirdcategory=?"
									+ " and " + " title LIKE ?  ORDER BY title",
									new String[] { strThirdCategoryName, "%" + txtSearch.getText() + "%" });
			}
		}
		
		
		// Arrays are sized from the row count so the loop below fills each slot exactly once; zero
		// rows give empty arrays.
		imagesName = new int[constantsCursor.getCount()];
		smallimagesName = new int[constantsCursor.getCount()];
		imagesTitle = new String[constantsCursor.getCount()];
		
		int Count = 0;
		
		if (constantsCursor.moveToFirst()) {
			do {
				
				// Column order follows the SELECT: value, title, smallvalue.
				imagesName[Count] = constantsCursor.getInt(0);
				imagesTitle[Count] = constantsCursor.getString(1);
				smallimagesName[Count] = constantsCursor.getInt(2);
				
			Count = Count + 1;
				
			} while (constantsCursor.moveToNext());
		}  
		if (constantsCursor != null && !constantsCursor.isClosed()) {
			constantsCursor.close();
		}
		db.close();
		
		gridview.setAdapter(new ImageAdapter(this , smallimagesName));
		
	     }catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						e.getClass().getName() + " " + e.getMessage(),Toast.LENGTH_LONG).show();
			}
    }
    
    /**
     * Picks up to ten random rows into QuizImages and QuizImagesTitle; if the table has fewer
     * rows, the arrays are shorter.
     */
    public void GetQuiz()
    {
    	try 
		{ 
		db = new Database(this);
		
		constantsCursor =db.getReadableDatabase()
				.rawQuery("SELECT   value , title  FROM constants ORDER BY RANDOM() limit 10 ", null);
		

		QuizImages = new int[constantsCursor.getCount()];
		QuizImagesTitle = new String[constantsCursor.getCount()];
		
		int Count = 0;
		
		if (constantsCursor.moveToFirst()) {
			do {
				
				QuizImages[Count] = constantsCursor.getInt(0);
				QuizImagesTitle[Count] = constantsCursor.getString(1);
				
			Count = Count + 1;
				
			} while (constantsCursor.moveToNext());
		}  
		if (constantsCursor != null && !constantsCursor.isClosed()) {
			constantsCursor.close();
		}
		db.close();
		
		}
    	catch(Exception e)
		{
			Toast.makeText(getApplicationContext(),
					e.getClass().getName() + " " + e.getMessage(),Toast.LENGTH_LONG).show();
		}
    }
}
