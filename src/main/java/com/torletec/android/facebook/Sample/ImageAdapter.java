/*
 * Feeds a GridView from an array of drawable ids: getCount and getItem read the array, the item id
 * is the position, and getView fills a cell with the image at that position.
 */
package com.torletec.android.facebook.Sample;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Grid cells of the sign grid: one image for each drawable id, in the order given.
 */
public class ImageAdapter extends BaseAdapter {

	private Context context;
	private int[] images;

	public ImageAdapter(Context context, int[] images) {
		this.context = context;
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object getItem(int position) {
		return images[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused as it is; only a newly made one gets the 70 by 70 size,
		// centred scaling and padding, so changes to those belong here.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context);
			imageView.setLayoutParams(new GridView.LayoutParams(70, 70));
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setPadding(4, 4, 4, 4);
		}
		imageView.setImageResource(images[position]);
		return imageView;
	}
}
