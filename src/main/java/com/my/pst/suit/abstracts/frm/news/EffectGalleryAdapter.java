package com.my.pst.suit.abstracts.frm.news;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.Ragnarok.BitmapFilter;

import java.util.ArrayList;

public class EffectGalleryAdapter extends BaseAdapter {
	private Context mContext;
	Bitmap initBitmap = null;
	ArrayList<Bitmap> galaryBitmap;
	int imageBackground;

	@Override
	public int getCount() {
		return galaryBitmap.size();
	}

	@Override
	public Object getItem(int position) {
		return galaryBitmap.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public EffectGalleryAdapter(Context c, Bitmap b) {
		mContext = c;
		TypedArray a = mContext.obtainStyledAttributes(R.styleable.Gallery1);
		imageBackground = a.getResourceId(R.styleable.Gallery1_android_galleryItemBackground, 1);
		a.recycle();
		initBitmap = Bitmap.createScaledBitmap(b, 300, 300, true);
		creatBitmapList(initBitmap);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView frameView = new ImageView(mContext);
		frameView.setImageBitmap(galaryBitmap.get(position));
		frameView.setScaleType(ImageView.ScaleType.FIT_XY);
		frameView.setLayoutParams(new Gallery.LayoutParams(mContext
				.getResources().getInteger(R.integer.gallery_width), mContext
				.getResources().getInteger(R.integer.gallery_height)));
		frameView.setBackgroundResource(imageBackground);
		return frameView;
	}

	public void creatBitmapList(Bitmap b) {
		galaryBitmap = new ArrayList<Bitmap>();
		for (int i = 0; i <= 18; i++) {
			Bitmap bit = giveEffectToBitmap(b, i);
			galaryBitmap.add(bit);
		}
	}

	// The second argument of changeStyle is the BitmapFilter style id.
	public static Bitmap giveEffectToBitmap(Bitmap in, int leanIndex) {
		Bitmap out = in;
		Bitmap bmp1;
		switch (leanIndex) {
		case 0:
			out = in;
			break;
		case 1:
			bmp1 = in;
			out = BitmapFilter.changeStyle(bmp1, 1);
			break;
		case 2:
			bmp1 = in;
			int f = 5;
			out = BitmapFilter.changeStyle(bmp1, 3, f);
			break;
		case 3:
			bmp1 = in;
			out = BitmapFilter.changeStyle(bmp1, 19);
			break;
		case 4:
			bmp1 = in;
			int b = 3;
			out = BitmapFilter.changeStyle(bmp1, 4, b);
			break;
		case 5:
			bmp1 = in;
			out = BitmapFilter.changeStyle(bmp1, 5);
			break;
		case 6:
			bmp1 = in;
			out = BitmapFilter.changeStyle(bmp1, 6);
			break;
		case 7:
			bmp1 = in;
			out = BitmapFilter.changeStyle(bmp1, 7);
			break;
		case 8:
			bmp1 = in;
			out = BitmapFilter.changeStyle(bmp1, 8);
			break;
		case 9:
			bmp1 = in;
			out = BitmapFilter.changeStyle(bmp1, 9);
			break;
		case 10:
			bmp1 = in;
			out = BitmapFilter.changeStyle(bmp1, 10);
			break;
		case 11:
			bmp1 = in;
			out = BitmapFilter.changeStyle(bmp1, 11);
			break;
		case 12:
			bmp1 = in;
			out = BitmapFilter.changeStyle(bmp1, 12);
			break;
		case 13:
			bmp1 = in;
			double c = bmp1.getWidth() / 2.0 * 95 / 100;
			out = BitmapFilter.changeStyle(bmp1, 13, c);
			break;
		case 14:
			bmp1 = in;
			out = BitmapFilter.changeStyle(bmp1, 14);
			break;
		case 15:
			bmp1 = in;
			double d = 1.2;
			out = BitmapFilter.changeStyle(bmp1, 15, d);
			break;
		case 16:
			bmp1 = in;
			double d1 = 0.6;
			out = BitmapFilter.changeStyle(bmp1, 16, d1);
			break;
		case 17:
			bmp1 = in;
			out = BitmapFilter.changeStyle(bmp1, 17);
			break;
		case 18:
			bmp1 = in;
			int e = 10;
			out = BitmapFilter.changeStyle(bmp1, 18, e, 1);
			break;

		default:
			break;
		}
		return out;
	}

}
