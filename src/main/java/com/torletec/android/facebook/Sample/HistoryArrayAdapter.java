/*
 * Shows a two-dimensional string array as a list, one historyitem row per inner array, with that
 * array's first five entries written in order to five text views.
 */
package com.torletec.android.facebook.Sample;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class HistoryArrayAdapter extends ArrayAdapter {

    /**
     * These five views hold only the row bound most recently; getView looks them up again on every
     * call, so they carry nothing from one row to the next.
     */
    private TextView serialNo;
    private TextView questions;
    private TextView correct;
    private TextView wrong;
    private TextView percent;
    
    private String[][] history;
    private Context context;
    private final static String tag = "HistoryArrayAdapter";

    
  
    /**
     * The same two-dimensional array goes to ArrayAdapter and is also kept in history, which
     * getCount and getView read directly.
     */
    public HistoryArrayAdapter (Context context, int textViewResourceId, String[][] history) {
	    super(context, textViewResourceId, history);
	    this.context = context;
	    this.history = history;
	   }

	  @Override
	  public int getCount() {
	    // Row count is the outer array length, so an empty array gives an empty list.
	    return history.length;
	   }

	  @Override
	  public String[] getItem(int index) {
       return history[index];
	   }
	  

	  @Override
	  public View getView(int position, View convertView, ViewGroup parent) {
	    View row = convertView;
	    // A recycled row is reused as it is; a new row is inflated only when none is supplied.
	    if (row == null) {
	      Log.d(tag, "Starting XML Row Inflation ... ");
	      LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	      row = inflater.inflate(R.layout.historyitem, parent, false);
	      Log.d(tag, "Successfully completed XML Row Inflation!");
	    }


	    serialNo = (TextView) row.findViewById(R.id.serialno);
	    questions = (TextView) row.findViewById(R.id.questions);
	    correct  = (TextView) row.findViewById(R.id.correct);
	    wrong  = (TextView) row.findViewById(R.id.wrong);
	    percent  = (TextView) row.findViewById(R.id.persen);
        
	    // Each inner array needs at least five entries, in the order serial number, questions,
	    // correct, wrong and percent; a shorter one throws ArrayIndexOutOfBoundsException.
	    serialNo.setText(this.history[position][0].toString()); 
	    questions.setText(this.history[position][1].toString());
	    correct.setText(this.history[position][2].toString());
	    wrong.setText(this.history[position][3].toString());
	    percent.setText(this.history[position][4].toString());
	     return row;
	    
	   }
	}
