/*
 * Shows the 16 frame drawables s1 to s16 in a Gallery as fixed-size ImageViews with the theme's
 * gallery item background. getItem returns the drawable resource id at a position, the same id
 * held at that index in the static frameCollection array.
 */
package com.my.pst.suit.abstracts.frm.news;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public class FrameGalleryAdapter extends BaseAdapter {
	private Context mContext;
	public static Integer[] frameCollection = { 
		R.drawable.s1,
		R.drawable.s2, 
		R.drawable.s3, 
		R.drawable.s4, 
		R.drawable.s5,
		R.drawable.s6, 
		R.drawable.s7, 
		R.drawable.s8, 
		R.drawable.s9,
		R.drawable.s10, 
		R.drawable.s11, 
		R.drawable.s12, 
		R.drawable.s13,
		R.drawable.s14, 
		R.drawable.s15,
		R.drawable.s16
		};
	/**
	 * Refers to the same array object as frameCollection rather than a copy, so an element change
	 * made through either shows in both.
	 */
	Integer[] collection = frameCollection;
	int imageBackground;

	@Override
	public int getCount() {
		return collection.length;
	}

	@Override
	public Object getItem(int position) {
		return collection[position];
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0.
		return 0;
	}

	public FrameGalleryAdapter(Context c) {
		mContext = c;
		TypedArray a = mContext.obtainStyledAttributes(R.styleable.Gallery1);
		imageBackground = a.getResourceId(R.styleable.Gallery1_android_galleryItemBackground, 1);
		a.recycle();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView frameView = new ImageView(mContext);
		// If decoding the drawable runs out of memory, the error is swallowed and the view is
		// still returned, sized and with its background but without an image.
		try {
			frameView.setImageResource(collection[position]);
		} catch (OutOfMemoryError er) {
			
		}
		frameView.setScaleType(ImageView.ScaleType.FIT_XY);
		frameView.setLayoutParams(new Gallery.LayoutParams(mContext
				.getResources().getInteger(R.integer.gallery_width), mContext
				.getResources().getInteger(R.integer.gallery_height)));
		frameView.setBackgroundResource(imageBackground);
		return frameView;
	}

}
