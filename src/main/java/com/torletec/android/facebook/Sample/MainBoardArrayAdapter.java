/*
 * Renders a list of string labels as mainboarditem rows, each with the label text and an icon
 * chosen by row position.
 */
package com.torletec.android.facebook.Sample;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class MainBoardArrayAdapter extends ArrayAdapter {


  private int intCategoryId;
  private String strCategory; 
  private TextView itemName;
  private ImageView itemIcon;
  private String[] items;
  private Context context;
  private final static String tag = "MainBoardArrayAdapter";
  private static final String ASSETS_DIR = "images/";


  public MainBoardArrayAdapter (Context context, int textViewResourceId, String[] items) {
    super(context, textViewResourceId, items);
    this.context = context;
    this.items = items;
   }

  @Override
  public int getCount() {
    // Row count is the length of the label array passed to the constructor.
    return items.length;
	 }



  @Override
  public String getItem(int index) {
      return items[index];
  }

  // Called when rendering the list
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View row = convertView;
    // Recycled rows are reused; a new row is inflated only when none is supplied.
    if (row == null) {
      Log.d(tag, "Starting XML Row Inflation ... ");
      LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      row = inflater.inflate(R.layout.mainboarditem, parent, false);
      Log.d(tag, "Successfully completed XML Row Inflation!");
    }


    itemName = (TextView) row.findViewById(R.id.mainboard_name);
    itemName.setText(this.items[position]);
    
    itemIcon = (ImageView) row.findViewById(R.id.mainboard_icon);

	    
	    // Icons are fixed to positions 0 to 4 and must match the order of the labels the caller
	    // passes; for example, position 2 gets the quiz icon. A higher position sets no icon, so
	    // the row shows whatever image it already held.
	    if (position==0)
 		{
 			itemIcon.setImageResource(R.drawable.trafficsigns);
 		}
 		else if (position==1)
 		{
 			itemIcon.setImageResource(R.drawable.progress);
 		}
 		else if (position==2)
 		{
 			itemIcon.setImageResource(R.drawable.quiz);
 		}
 		else if (position==3)
 		{
 			itemIcon.setImageResource(R.drawable.setting);
 		}
    else if (position==4)
 		{
 			itemIcon.setImageResource(R.drawable.exit);
 		}
 		
     return row;
    
   }
}
