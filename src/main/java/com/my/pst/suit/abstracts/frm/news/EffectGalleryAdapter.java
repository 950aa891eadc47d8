/*
 * Builds a gallery of 19 previews of one bitmap, each with a different BitmapFilter effect, and
 * supplies them to a Gallery as fixed-size ImageViews. The constructor reads the gallery item
 * background, scales the source to 300 by 300 and fills the list once. After that, getView only
 * wraps the stored bitmaps.
 */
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
		// Falls back to resource id 1 when the styled attributes do not supply one.
		imageBackground = a.getResourceId(R.styleable.Gallery1_android_galleryItemBackground, 1);
		a.recycle();
		// Scaling first means all 19 filter passes run on a 300x300 copy whatever the source size,
		// and list entry 0 is this scaled copy itself.
		initBitmap = Bitmap.createScaledBitmap(b, 300, 300, true);
		creatBitmapList(initBitmap);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Builds a new ImageView on every call; convertView is not reused.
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
		// Indices 0 through 18 inclusive, one per case of giveEffectToBitmap, so the list always
		// holds 19 bitmaps.
		for (int i = 0; i <= 18; i++) {
			Bitmap bit = giveEffectToBitmap(b, i);
			galaryBitmap.add(bit);
		}
	}

	// The second argument of changeStyle is the BitmapFilter style id.
	public static Bitmap giveEffectToBitmap(Bitmap in, int effectIndex) {
		Bitmap out = in;
		// The effect index and style id match except in cases 2 and 3, which use styles 3 and 19.
		// Index 0, and any index outside 0 to 18, returns the input bitmap unchanged.
		switch (effectIndex) {
		case 0:
			out = in;
			break;
		case 1:
			out = BitmapFilter.changeStyle(in, 1);
			break;
		case 2:
			out = BitmapFilter.changeStyle(in, 3, 5);
			break;
		case 3:
			out = BitmapFilter.changeStyle(in, 19);
			break;
		case 4:
			out = BitmapFilter.changeStyle(in, 4, 3);
			break;
		case 5:
			out = BitmapFilter.changeStyle(in, 5);
			break;
		case 6:
			out = BitmapFilter.changeStyle(in, 6);
			break;
		case 7:
			out = BitmapFilter.changeStyle(in, 7);
			break;
		case 8:
			out = BitmapFilter.changeStyle(in, 8);
			break;
		case 9:
			out = BitmapFilter.changeStyle(in, 9);
			break;
		case 10:
			out = BitmapFilter.changeStyle(in, 10);
			break;
		case 11:
			out = BitmapFilter.changeStyle(in, 11);
			break;
		case 12:
			out = BitmapFilter.changeStyle(in, 12);
			break;
		case 13:
			// The extra argument is 95% of half the width: for the 300-pixel scaled bitmap, 300 /
			// 2.0 * 95 / 100 = 142.5.
			out = BitmapFilter.changeStyle(in, 13, in.getWidth() / 2.0 * 95 / 100);
			break;
		case 14:
			out = BitmapFilter.changeStyle(in, 14);
			break;
		case 15:
			out = BitmapFilter.changeStyle(in, 15, 1.2);
			break;
		case 16:
			out = BitmapFilter.changeStyle(in, 16, 0.6);
			break;
		case 17:
			out = BitmapFilter.changeStyle(in, 17);
			break;
		case 18:
			out = BitmapFilter.changeStyle(in, 18, 10, 1);
			break;

		default:
			break;
		}
		return out;
	}

}
