/*
 * Runs a picture quiz: onCreate loads image ids and titles from the launching intent, builds a row
 * of three shuffled title options per question into ImagesOptions through SetQuestionOptions, and
 * shows the question at index. The left and right arrows move index and call SetRadioOptions,
 * which redraws the image, the option texts and any remembered choice; each radio button's
 * listener writes its option text into column 4 of the current row. Stepping past the last
 * question, quitting, or submitting on the last question wraps ImagesOptions in a QuizArray and
 * starts ResultActivity. Every listener shares index and ImagesOptions, and rows must be filled
 * before SetRadioOptions reads them.
 */
package com.torletec.android.facebook.Sample;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.Random;

public class QuizActivity extends Activity {
	private TextView textview1;
	private RadioGroup radiogroup;
	private RadioButton radiobutton1;
	private RadioButton radiobutton2;
	private RadioButton radiobutton3;
	private ImageView imageview1;
	private ImageView cancel;	
	   
    private ImageView   submit;
    private ImageView left;
    private ImageView right;
    /**
     * Shows the 1-based number of the current question, index+1.
     */
    private TextView QuestionNo;
	/**
	 * Arrays from the launching intent: QuizImages[i] is the drawable for question i,
	 * QuizImagesTitle[i] is its correct title and the pool the distractors come from, and
	 * QuizSmallImages is only passed on to ResultActivity.
	 */
	private int[] QuizImages;
	private String[] QuizImagesTitle;
	private int[] QuizSmallImages;
	
	// per question: [0..2] shown options, [3] correct title, [4] chosen option
	private String[][] ImagesOptions;
	/**
	 * 0-based position of the question on screen; every listener reads or moves it, and navigation
	 * bounds it by QuizImages.length.
	 */
	private int index=0;
	LinearLayout quizLayout ;
	private Database db = null;
	
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);  
         this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
         
         try{    	
             setContentView(R.layout.quiz);      
                     	 
             db=new Database(this);  
             
        	 User objuser = db.GetUser();
			   
			 Bundle b = getIntent().getExtras();
			       	                      
             // The row count comes from the stored user's question count, not from the image
             // arrays; SetQuestionOptions reads QuizImagesTitle[i] for each row, so any row beyond
             // the number of titles fails with a caught exception and a toast.
             ImagesOptions = new String[objuser.getQuestion()][5];
                          
             imageview1  = (ImageView) findViewById(R.id.displayin);
                                                
             cancel    = (ImageView) findViewById(R.id.cancel);
             submit    = (ImageView) findViewById(R.id.submit);
             left   = (ImageView) findViewById(R.id.left);
             right      = (ImageView) findViewById(R.id.right);
                                      
             cancel.setImageResource(R.drawable.btnquit);                                    
             submit.setImageResource(R.drawable.btnsubmitoff);
             left.setImageResource(R.drawable.btnleft);
             right.setImageResource(R.drawable.btnright);        
             
             textview1 = (TextView) findViewById(R.id.textView1);
             QuestionNo = (TextView) findViewById(R.id.QuestionNo);

             radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
             radiobutton1 = (RadioButton) findViewById(R.id.radiobutton1);
             radiobutton2 = (RadioButton) findViewById(R.id.radiobutton2);
             radiobutton3 = (RadioButton) findViewById(R.id.radiobutton3);   
             
             radiobutton1.setButtonDrawable(R.drawable.unchecked);
             radiobutton2.setButtonDrawable(R.drawable.unchecked);
             radiobutton3.setButtonDrawable(R.drawable.unchecked);
                          
             QuizImages = b.getIntArray("QuizImages");
             QuizImagesTitle = b.getStringArray("QuizImagesTitle");
             QuizSmallImages = b.getIntArray("QuizSmallImages");
             
                         
             imageview1.setImageResource(QuizImages[index]);                      
             // The quiz opens on the first question, which has nothing before it.
             left.setVisibility(View.INVISIBLE);
 			
 			
             LinearLayout options = (LinearLayout) findViewById(R.id.options);           
                                
             DisplayMetrics dm = new DisplayMetrics();
 	         getWindowManager().getDefaultDisplay().getMetrics(dm);
 	         int height = dm.heightPixels;

                 LinearLayout.LayoutParams  lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,21);
                     		          
          	 lp1.setMargins(0,2,0,0);
          	 
           	 LinearLayout.LayoutParams  lp = new LinearLayout.LayoutParams(80,80);          	 
          	 lp.setMargins(1,0,1,0);
          	 lp.gravity=Gravity.CENTER_HORIZONTAL;
          	          	          	          
         	 // Screen height in pixels picks fixed sizes: below 400 the options row gets 21 px
         	 // with a 2 px top margin and the image 80x80; exactly 480 gets 25 px, a 20 px margin
         	 // and 120x120; any other height keeps the XML layout. A 320-pixel-tall screen, for
         	 // example, takes only the first branch.
         	 if(height < 400){
         		options.setLayoutParams(lp1);
         		
   			    	imageview1.setLayoutParams(lp);
   			       
         	 }
         	
   			 LinearLayout.LayoutParams  lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,25);                    		          
           	 lp2.setMargins(0,20,0,0);   
           	 
      	     LinearLayout.LayoutParams  lp3 = new LinearLayout.LayoutParams(120,120);          	 
     	     lp3.setMargins(1,0,1,0);
     	     lp3.gravity=Gravity.CENTER_HORIZONTAL;
           	
   			 if(height == 480){
   				 options.setLayoutParams(lp2);
   				imageview1.setLayoutParams(lp3);
         	 }

             // Options for every question are built once up front, so moving back and forth shows
             // the same choices; this must run before SetRadioOptions reads the row at index.
             for(int i=0;i<ImagesOptions.length;i++)
             {
             	SetQuestionOptions(i) ;
             }
             SetRadioOptions();
                                                                           		                                 
         } catch(Exception e) {
             Toast.makeText(getApplicationContext(), e.getClass().getName() + " " + e.getMessage(), Toast.LENGTH_LONG).show();
         }
		

		 left.setOnClickListener(new OnClickListener() {

		 @Override
		 public void onClick(View v) {
			
			 try{
			 	
				 // Stepping back from index 1 lands on the first question, which has no
				 // predecessor. It is not the last one, so "right" must be reachable again.
				 if(index == 1)
				 {
					 left.setVisibility(View.INVISIBLE);						
					 right.setVisibility(View.VISIBLE);
					 index--;	
					 SetRadioOptions();
				 }
				 else
				 {
					 right.setVisibility(View.VISIBLE);
					 index--;	
					 SetRadioOptions();
				 }	
								 			
				 // Stepping back always leaves the last question, so submit shows its inactive
				 // image.
				 submit.setImageResource(R.drawable.btnsubmitoff);				
			     QuestionNo.setText("Question " + Integer.toString(index+1));	
			          
			 }
		     catch(Exception e) {
		         Toast.makeText(getApplicationContext(),e.getClass().getName() + " " + e.getMessage(), Toast.LENGTH_LONG).show();
		     } 
			}
		});
		right.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View v) {
				
		try{				
			// The index moves first; a value past the last image means the user stepped beyond the
			// final question, which ends the quiz instead of showing another page.
			index++; 			
								 
			if(index > QuizImages.length-1)
			{
				 QuizArray quizarray=new QuizArray();
				 quizarray.set2DArray(ImagesOptions);

				 Intent intent1 =new Intent(getApplicationContext(), ResultActivity.class);
				 Bundle b = new Bundle();
				 b.putSerializable("quizarray", quizarray);
			     intent1.putExtra("obj", b); 
				 startActivity(intent1);
			}
			else
			{		
				// True for any index of 1 or more, that is every question after the first.
				if(index+1 > 1)
				left.setVisibility(View.VISIBLE);
								
				// On the last question, e.g. index 4 of five images, right disappears and submit
				// shows its active image.
				if(index == QuizImages.length-1)
				{
				right.setVisibility(View.INVISIBLE);
				submit.setImageResource(R.drawable.btnsubmit);
                }
				
				SetRadioOptions();
				QuestionNo.setText("Question " + Integer.toString(index+1));
			}					 				 
				     				          					          
		}
		catch(Exception e) {
		        Toast.makeText(getApplicationContext(),e.getClass().getName() + " " + e.getMessage(), Toast.LENGTH_LONG).show();
		} 
		
		}
		});	
		
		
		radiobutton1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				try{		
					
					// Column 4 gets the very String object held in column 0, not a copy;
					// SetRadioOptions relies on this when it matches the choice with ==. The
					// button images are swapped by hand here rather than through the RadioGroup's
					// checked state.
					ImagesOptions[index][4]=ImagesOptions[index][0];				 				
				    radiobutton1.setButtonDrawable(R.drawable.checked);
					radiobutton2.setButtonDrawable(R.drawable.unchecked);
					radiobutton3.setButtonDrawable(R.drawable.unchecked);
							
				}
				catch(Exception e) {
				        Toast.makeText(getApplicationContext(),e.getClass().getName() + " " + e.getMessage(), Toast.LENGTH_LONG).show();
				} 
				
			}
			});	
		
		radiobutton2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				try{		
					
					ImagesOptions[index][4]=ImagesOptions[index][1];				 				
					radiobutton1.setButtonDrawable(R.drawable.unchecked);
				    radiobutton2.setButtonDrawable(R.drawable.checked);
					radiobutton3.setButtonDrawable(R.drawable.unchecked);
							
				}
				catch(Exception e) {
				        Toast.makeText(getApplicationContext(),e.getClass().getName() + " " + e.getMessage(), Toast.LENGTH_LONG).show();
				} 
				
			}
			});	
		
		radiobutton3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				try{		
					
					ImagesOptions[index][4]=ImagesOptions[index][2];				 				
					radiobutton1.setButtonDrawable(R.drawable.unchecked);
					radiobutton2.setButtonDrawable(R.drawable.unchecked);
				    radiobutton3.setButtonDrawable(R.drawable.checked);
							
				}
				catch(Exception e) {
				        Toast.makeText(getApplicationContext(),e.getClass().getName() + " " + e.getMessage(), Toast.LENGTH_LONG).show();
				} 
				
			}
			});	
		
		
		
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				try{
					
				 // Quitting ends the quiz at any point; questions never answered still hold null
				 // in column 4.
				 QuizArray quizarray=new QuizArray();
				 quizarray.set2DArray(ImagesOptions);

				 Intent intent1 =new Intent(getApplicationContext(), ResultActivity.class);
				 Bundle b = new Bundle();
				 b.putSerializable("quizarray", quizarray);
			     intent1.putExtra("obj", b);
			     intent1.putExtra("QuizSmallImages",QuizSmallImages);				     
				 startActivity(intent1);	
							
				}
				catch(Exception e) {
				        Toast.makeText(getApplicationContext(),e.getClass().getName() + " " + e.getMessage(), Toast.LENGTH_LONG).show();
				} 
				
			}
			});	
		
		submit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				try{
					// Submit only acts on the last question; on any other question a click does
					// nothing.
					if(index == QuizImages.length-1)
					{
					 QuizArray quizarray=new QuizArray();
					 quizarray.set2DArray(ImagesOptions);

					 Intent intent1 =new Intent(getApplicationContext(), ResultActivity.class);
					 Bundle b = new Bundle();
					 b.putSerializable("quizarray", quizarray);
				     intent1.putExtra("obj", b); 			     
				     intent1.putExtra("QuizSmallImages",QuizSmallImages);
				     
					 startActivity(intent1);	
					}
				
				}
				catch(Exception e) {
				        Toast.makeText(getApplicationContext(),e.getClass().getName() + " " + e.getMessage(), Toast.LENGTH_LONG).show();
				} 
				
			}
			});	
		
		// Background colour comes from a Gson-serialized MyObject in default preferences. With
		// nothing stored the layout's own background stays; any other failure here only shows a
		// toast.
		try{    		
	              
			quizLayout = (LinearLayout) findViewById(R.id.quizLayout);				
	        SharedPreferences appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			Gson gson = new Gson();   
			String json = appSharedPrefs.getString("MyObject", "");
			MyObject obj = gson.fromJson(json, MyObject.class);	    		
			if (obj != null)
		   	quizLayout.setBackgroundColor(obj.MyLabel);	    	
			}
			catch(Exception e) {
			        Toast.makeText(getApplicationContext(),e.getClass().getName() + " " + e.getMessage(), Toast.LENGTH_LONG).show();
			} 
	 }
	 /**
	  * Fills row intImageIndex: option 0 starts as the question's own title, two distractors are
	  * drawn at random from all titles, the three are shuffled into columns 0 to 2, and column 3
	  * keeps the correct title so results can be checked whatever order the options land in. For
	  * titles [A,B,C,D] and index 2 this could give [D,C,A] with column 3 = C.
	  */
	 public void SetQuestionOptions(int intImageIndex)
	 {	
		 try{ 
			 String[] ImageOptions = new String[3];
			 
			 Random random = new Random();
			 int intFirst,intSecond,intThird;
			 intFirst=intImageIndex;			
			 ImageOptions[0]=QuizImagesTitle[intFirst];
				 
			 // Each distractor is redrawn while it collides with an earlier pick, as long as the
			 // list has that many titles to choose from.
			 intSecond=random.nextInt(QuizImagesTitle.length);                
			 while(intSecond == intFirst && QuizImagesTitle.length > 1){intSecond = random.nextInt(QuizImagesTitle.length);}				
			 ImageOptions[1]=QuizImagesTitle[intSecond];
			 
			 // Distinctness is by index only, so titles repeated in the array can still show
			 // identical text.
			 intThird=random.nextInt(QuizImagesTitle.length);                
			 while((intThird == intFirst || intThird == intSecond) && QuizImagesTitle.length > 2){intThird = random.nextInt(QuizImagesTitle.length);}				
			 ImageOptions[2]=QuizImagesTitle[intThird];
				 				
			 shuffleArray(ImageOptions);				
			 ImagesOptions[intImageIndex][0]=ImageOptions[0];
			 ImagesOptions[intImageIndex][1]=ImageOptions[1];
			 ImagesOptions[intImageIndex][2]=ImageOptions[2];	
			 ImagesOptions[intImageIndex][3]=QuizImagesTitle[intImageIndex];
				 
		} catch(Exception e) {
	         Toast.makeText(getApplicationContext(), e.getClass().getName() + " " + e.getMessage(), Toast.LENGTH_LONG).show();
	     }							
	 }
	 /**
	  * Redraws the question at index from its row: the image, the three option texts, then every
	  * button reset to unchecked before the stored choice, if any, is marked again. Choices are
	  * matched by reference, which holds because the radio listeners store the option String
	  * itself; when two columns share one String, the later check wins.
	  */
	 public void SetRadioOptions()
	 {
		 try{				
		
		 imageview1.setImageResource(QuizImages[index]);
		 
			radiobutton1.setText(ImagesOptions[index][0]);                                 
			radiobutton2.setText(ImagesOptions[index][1]);
			radiobutton3.setText(ImagesOptions[index][2]);
			
			radiobutton1.setButtonDrawable(R.drawable.unchecked);
			radiobutton2.setButtonDrawable(R.drawable.unchecked);
			radiobutton3.setButtonDrawable(R.drawable.unchecked);
			
			// null means the question has not been answered yet, so all three buttons stay
			// unchecked.
			if(ImagesOptions[index][4] != null)
			{
				if(ImagesOptions[index][4] == ImagesOptions[index][0])
				{
					radiobutton1.setButtonDrawable(R.drawable.checked);
					radiobutton2.setButtonDrawable(R.drawable.unchecked);
					radiobutton3.setButtonDrawable(R.drawable.unchecked);
				}
				if(ImagesOptions[index][4] == ImagesOptions[index][1])
				{
					radiobutton1.setButtonDrawable(R.drawable.unchecked);
					radiobutton2.setButtonDrawable(R.drawable.checked);
					radiobutton3.setButtonDrawable(R.drawable.unchecked);
				}
				if(ImagesOptions[index][4] == ImagesOptions[index][2])
				{
					radiobutton1.setButtonDrawable(R.drawable.unchecked);
					radiobutton2.setButtonDrawable(R.drawable.unchecked);
					radiobutton3.setButtonDrawable(R.drawable.checked);
				}
			}
		}
		catch(Exception e) 
		{
		        Toast.makeText(getApplicationContext(), e.getClass().getName() + " " + e.getMessage(), Toast.LENGTH_LONG).show();
		}  
	 }
	 /**
	  * Shuffles in place by swapping each slot i with a random slot from i to the end, which makes
	  * each ordering equally likely; for three options slot 0 picks from 3, slot 1 from 2 and slot
	  * 2 stays put. An empty array skips the loop, and nextInt(n - i) always gets a bound of at
	  * least 1.
	  */
	 public void shuffleArray(String[] a) {
		    try{ 
		    int n = a.length;
	            Random random = new Random();
	            // Draws and discards one value; the shuffle below stays uniform either way.
	            random.nextInt();
	            for (int i = 0; i < n; i++) {
	                int change = i + random.nextInt(n - i);
	                swap(a, i, change);
	            }
	    	}
			 catch(Exception e) {
	             Toast.makeText(getApplicationContext(),e.getClass().getName() + " " + e.getMessage(), Toast.LENGTH_LONG).show();
	     	 } 
		    
	}

	/**
	 * Exchanges two slots; when i equals change the array is left as it was.
	 */
	private void swap(String[] a, int i, int change) {
			try{
		    String helper = a[i];
	            a[i] = a[change];
	            a[change] = helper;
			 }
			 catch(Exception e) {
	             Toast.makeText(getApplicationContext(),e.getClass().getName() + " " + e.getMessage(), Toast.LENGTH_LONG).show();
	     	 } 
	}
	   
}
