/*
 * Runs the home menu: a fixed five-entry list whose click position chooses the next screen, plus
 * an About button. Position 2 first runs GetQuiz, which reads the question count from the user
 * record and fills three parallel arrays of random signs; these are then sent to QuizActivity. The
 * Quit entry and the Back key show the same confirmation dialog, and Yes returns to TitleActivity
 * with an EXIT extra. onCreate also resizes the list and header image for two screen heights and
 * applies the stored background colour.
 */
package com.torletec.android.facebook.Sample;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;

public class MainBoardActivity extends Activity {
	
	
	private ListView lv;
	private ImageView btnAbout;
	LinearLayout MainboardLayout;
	
	private Database db = null;
	private Cursor constantsCursor = null;
	
	
	/**
	 * Filled by GetQuiz with one index per random row: full image id, small image id and title.
	 */
	private int[] QuizImages;
	
	private int[] QuizSmallImages;
	
	private String[] QuizImagesTitle;
	
	private int nextStep = 0;
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE); // hide the title bar (look & feel)
		try {
		setContentView(R.layout.mainboard);
		
		Context context = getApplicationContext();
		// Order matters: the click handler and MainBoardArrayAdapter both pick their action and
		// icon by index into this list.
		String[] MainBoardItems = { "Traffic Signs" , "Progress" , "Quiz" ,  "Settings"  , "Quit"};
		 ImageView image1 = (ImageView) findViewById(R.id.main1);
		btnAbout = (ImageView)findViewById(R.id.about);
		MainBoardArrayAdapter adapter = new MainBoardArrayAdapter(context, R.layout.mainboarditem,
				MainBoardItems); 
		
		lv = (ListView) findViewById(R.id.boardlist);
		
		 DisplayMetrics dm = new DisplayMetrics();
		 // heightPixels is in physical pixels, and the fixed sizes below are pixels too, not
		 // density-independent units.
		 this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		 int height=  dm.heightPixels;
		 
		 // lp1 and lp are applied only on screens shorter than 400 pixels: a 47-pixel header image
		 // and a 220-pixel list.
		 LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
		           LinearLayout.LayoutParams.FILL_PARENT,
		            47);
		        lp1.setMargins(0, 3, 0, 0);
		        
		        	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				           LinearLayout.LayoutParams.FILL_PARENT,
				            220);
				        lp.setMargins(1, 0, 1, 10);
				        
				 // smaller layout for short screens
				 if (height < 400)
				 {
					 
					 lv.setLayoutParams(lp);
					 image1.setLayoutParams(lp1);
				 }
				 
				 
				 // lp2 and lp3 are applied only when the height is exactly 480, giving an 80-pixel
				 // image and a 320-pixel list. The two size cases cannot overlap, and any other
				 // height, such as 800, keeps the sizes from the layout XML.
				 LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
				           LinearLayout.LayoutParams.FILL_PARENT,
				            80);
				        lp2.setMargins(0, 0, 0, 0);
				        
				        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(
						           LinearLayout.LayoutParams.FILL_PARENT,
						            320);
						        lp3.setMargins(1, 5, 1, 15);
						 if (height == 480)
						 {
							 
							 lv.setLayoutParams(lp3);
							 image1.setLayoutParams(lp2);
						 }
		
		
		lv.setAdapter(adapter);
	

		}catch (Exception e) {
			Toast.makeText(getApplicationContext(),
					e.getClass().getName() + " " + e.getMessage(),Toast.LENGTH_LONG).show();
		}
		
		
		try
		{
			 // Same stored MyObject colour as the other screens. With nothing stored yet the
			 // layout keeps its own background.
			 MainboardLayout= (LinearLayout)findViewById(R.id.mainboardLayout);
			        // get prefs
			       SharedPreferences appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			       Gson gson = new Gson();
			       String json = appSharedPrefs.getString("MyObject", "");
			       MyObject obj = gson.fromJson(json, MyObject.class);
			  
			       if (obj != null)
			       MainboardLayout.setBackgroundColor(obj.MyLabel);
		}catch(Exception e)
		{
			Toast.makeText(getApplicationContext(),
					e.getClass().getName() + " " + e.getMessage(),Toast.LENGTH_LONG).show();
		}
		
		
		
		// Each position maps to one screen; CategoryActivity and SettingActivity receive the
		// string 1 under the extra named key.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				
				try {
					
					if (position == 0) {

						Intent intent1 = new Intent(getApplicationContext(),CategoryActivity.class);
					
						intent1.putExtra("key", "1");
						startActivity(intent1);
						
					} 
					else if (position == 1) {
						Intent intent1 = new Intent(getApplicationContext(),QuizProgressActivity.class);
						startActivity(intent1);
					}
					 
					else if (position == 2) {
					
						// GetQuiz runs synchronously and must come first, because the next lines
						// read the three arrays it fills.
						GetQuiz();
						Intent intent1 = new Intent(getApplicationContext(),QuizActivity.class);
						intent1.putExtra("QuizImages", QuizImages);
						intent1.putExtra("QuizSmallImages", QuizSmallImages);
						intent1.putExtra("QuizImagesTitle", QuizImagesTitle);
						
						startActivity(intent1);
					}
					
					else if (position == 3) {
						Intent intent1 = new Intent(getApplicationContext(),SettingActivity.class);
						intent1.putExtra("key", "1");
						startActivity(intent1);

					}
					
					else if (position == 4) {
						new AlertDialog.Builder(MainBoardActivity.this)
					    .setIcon(android.R.drawable.ic_dialog_alert)
					    .setTitle("Application Exit")
					    .setMessage("Do you wish to Exit?")
					    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					        @Override
					        public void onClick(DialogInterface dialog, int which) {
					            
								Intent i = new Intent(getApplicationContext(), TitleActivity.class);
								// FLAG_ACTIVITY_CLEAR_TOP closes every activity above an existing
								// TitleActivity in the task, and a TitleActivity then receives
								// this intent with EXIT set to true.
								i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								i.putExtra("EXIT", true);
								startActivity(i);
								
							}
					    })
					    .setNegativeButton("No", null)
					    .show();
						
						
					}
					
				}
			
			catch (Exception e) {
					Toast.makeText(getApplicationContext(),
							e.getClass().getName() + " " + e.getMessage(),Toast.LENGTH_LONG).show();
				}
			}
		});
		
		btnAbout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					startActivity(new Intent(getApplication(),AboutActivity.class));	
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(),
							e.getClass().getName() + " " + e.getMessage(),Toast.LENGTH_LONG).show();
				}
				
			}
		});
		
	}
	
	 /**
	  * The query size comes from GetUser: getQuestion is concatenated into the LIMIT clause, so a
	  * value of 20 gives limit 20 and up to twenty rows in random order. Arrays are sized from the
	  * cursor count, so a table with fewer rows yields shorter arrays. The cursor and database are
	  * closed before returning, and failures show a toast.
	  */
	 public void GetQuiz()
	    {
	    	try 
			{ 
			db = new Database(this);
			
			User objuser =  db.GetUser();
			
			constantsCursor =db.getReadableDatabase()
					.rawQuery("SELECT   value , title , smallvalue FROM constants ORDER BY RANDOM() limit " + String.valueOf(objuser.getQuestion()), null);
			

			QuizImages = new int[constantsCursor.getCount()];
			QuizImagesTitle = new String[constantsCursor.getCount()];
			QuizSmallImages = new int[constantsCursor.getCount()];
			
			int Count = 0;
			
			if (constantsCursor.moveToFirst()) {
				do {
					
					// Columns 0, 1 and 2 are value, title and smallvalue, so one index refers to
					// the same sign in all three arrays.
					QuizImages[Count] = constantsCursor.getInt(0);
					QuizImagesTitle[Count] = constantsCursor.getString(1);
					QuizSmallImages[Count] = constantsCursor.getInt(2);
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
	 
	 /**
	  * Back is consumed here: the dialog replaces the default finish, and returning true tells the
	  * system the key was handled. Other keys fall through to the default handling.
	  */
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) 
	    {
	        boolean result = true;
	        if(keyCode==KeyEvent.KEYCODE_BACK) {
	        	new AlertDialog.Builder(MainBoardActivity.this)
			    .setIcon(android.R.drawable.ic_dialog_alert)
			    .setTitle("Application Exit")
			    .setMessage("Do you wish to Exit?")
			    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			        @Override
			        public void onClick(DialogInterface dialog, int which) {
			            
						Intent i = new Intent(getApplicationContext(), TitleActivity.class);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i.putExtra("EXIT", true);
						startActivity(i);
						
					}
			    })
			    .setNegativeButton("No", null)
			    .show();


	        } else {

	            result = super.onKeyDown(keyCode, event);
	        }
	        return result;
	    }

}
