/*
 * Fills a grid from two parallel arrays, with one label and one drawable per position, and starts
 * each cell's frame animation as the cell is built. The names array sets the item count, so
 * appImages must be at least as long as appNames.
 */
package com.my.pst.suit.abstracts.frm.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class GridviewAdapter extends BaseAdapter {
	String appNames[];
	int appImages[];

	Context context;
	/**
	 * Static, so every adapter instance shares it, and each constructor call overwrites it.
	 */
	private static LayoutInflater inflater = null;

	public GridviewAdapter(Context context, String[] appNames, int[] appImages) {
		this.appNames = appNames;
		this.context = context;
		this.appImages = appImages;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return appNames.length;
	}

	public Object getItem(int position) {
		// Returns the position itself rather than a data object.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = new Holder();
		View rowView;

		// A new row is inflated on every call, with no parent attached.
		rowView = inflater.inflate(R.layout.gridview_row_layout, null);
		holder.appNameLBL = (TextView) rowView.findViewById(R.id.appNameLBL);
		holder.imageIcon = (SquareImageView) rowView
				.findViewById(R.id.imageIcon);
		holder.appNameLBL.setText(appNames[position]);
		holder.imageIcon.setBackgroundResource(appImages[position]);
		// The cast requires each appImages entry to be an animation drawable; any other drawable
		// throws ClassCastException here.
		AnimationDrawable frameAnimation = (AnimationDrawable) holder.imageIcon
				.getBackground();
		frameAnimation.start();
		return rowView;
	}

	/**
	 * Groups a row's two views; it is built fresh on each call and not stored on the row.
	 */
	public class Holder {
		TextView appNameLBL;
		SquareImageView imageIcon;

	}
}
