/*
 * Lists past quiz scores: onCreate reads every row from getAllTestHistory, copies cursor columns 2
 * to 5 of each into a String table with a 1-based display number in column 0, closes the cursor
 * and hands the table to HistoryArrayAdapter on the ListView. With no rows it shows the NoResult
 * text and shrinks the list. The background colour is set in a second, separate step from the
 * Gson-stored preference, so a failure in either step shows a toast without stopping the other.
 */
package com.torletec.android.facebook.Sample;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

public class QuizProgressActivity extends Activity {
	
	private Cursor constantsCursor = null;
	private Database db = null;
	/**
	 * One row per history record: column 0 holds the display number, columns 1 to 4 the values
	 * copied from cursor columns 2 to 5.
	 */
	private String[][] TestHistory;
	LinearLayout QuizProgressLayout;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        try{
        setContentView(R.layout.testhistory);
        
        TextView NoResult = (TextView) findViewById(R.id.NoResult);
        
        db=new Database(this);
        
	    constantsCursor = db.getAllTestHistory();
        
	    int Count=0;	    
	    // Sized from the cursor count, so Count never runs past the end of the table.
	    TestHistory = new String[constantsCursor.getCount()][5];
	    
        ListView lv = (ListView) findViewById(R.id.list);
        
        // newest entries first: getAllTestHistory returns them in that order
        if(constantsCursor.moveToFirst() ){   

           
           do{
        	   // The row number is display order, not the database id: the first cursor row, the
        	   // latest score, becomes 1.
        	   TestHistory[Count][0]= String.valueOf(Count+1); 
        	   TestHistory[Count][1]= constantsCursor.getString(2);
        	   TestHistory[Count][2]= constantsCursor.getString(3);    
        	   TestHistory[Count][3]= constantsCursor.getString(4);
        	   TestHistory[Count][4]= constantsCursor.getString(5);
                
               Count++;
           }
           
           while(constantsCursor.moveToNext());

         }
        
		// The cursor is closed once its values are copied; the adapter only ever sees the String
		// table.
		if (constantsCursor != null && !constantsCursor.isClosed()) 
		{
			constantsCursor.close();
		}
        
        // No rows: the table is empty, the NoResult text appears and the list is shrunk to 150
        // pixels high, while the empty adapter is still set below.
        if(Count == 0)
        {                    
            LinearLayout.LayoutParams  lp1 =     	 
                 new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,150);                    		          
          	 
          	 NoResult.setVisibility(View.VISIBLE);
          	 lv.setLayoutParams(lp1);
        }             
        
        HistoryArrayAdapter adapter = new HistoryArrayAdapter(getApplicationContext(), R.layout.historyitem, TestHistory);
        lv.setAdapter(adapter);

        
        }catch(Exception e) {
            Toast.makeText(getApplicationContext(),e.getClass().getName() + " " + e.getMessage(), Toast.LENGTH_LONG).show();
            } 
        
        try{
        	
			QuizProgressLayout = (LinearLayout) findViewById(R.id.quizProgressLayout);				
	        SharedPreferences appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			Gson gson = new Gson();   
			String json = appSharedPrefs.getString("MyObject", "");
			MyObject obj = gson.fromJson(json, MyObject.class);	    		
			// Nothing stored yet parses to null: the layout keeps its own background.
			if (obj != null)
			QuizProgressLayout.setBackgroundColor(obj.MyLabel);
	    	
			}
			catch(Exception e) {
			        Toast.makeText(getApplicationContext(),e.getClass().getName() + " " + e.getMessage(), Toast.LENGTH_LONG).show();
			} 

    }
      
}
