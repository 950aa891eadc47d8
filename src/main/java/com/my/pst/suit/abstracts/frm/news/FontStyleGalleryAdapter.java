/*
 * Supplies a Gallery with one "Aa" sample for each font path listed in the FontFamily string
 * array, each TextView drawn in the typeface loaded from that asset path. The path array is
 * static, so constructing any adapter refreshes it for every reader. The text and typeface fields
 * hold whatever the latest getView call built.
 */
package com.my.pst.suit.abstracts.frm.news;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public final class FontStyleGalleryAdapter extends BaseAdapter {

	public static String[] fontStyle;
	Context context;
	public TextView text;
	public Typeface typeface;

	/**
	 * Constructor.
	 */
	public FontStyleGalleryAdapter(Context context) {
		this.context = context;
		fontStyle = context.getResources()
				.getStringArray(R.array.FontFamily);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	public final int getCount() {
		return fontStyle.length;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	public final Object getItem(int position) {
		// No item object is returned; the font path is reachable only through the static fontStyle
		// array at the same position.
		return null;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	public final long getItemId(int position) {
		return 0L;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		text = new TextView(context);
		// Loads the typeface from assets on every call, with no caching, using the position as an
		// index into fontStyle.
		typeface = Typeface.createFromAsset(context.getAssets(),
				fontStyle[position]);
		text.setTypeface(typeface);
		text.setText("Aa");
		text.setPadding(6, 6, 6, 6);
		text.setTextColor(Color.BLACK);
		text.setBackgroundColor(Color.WHITE);
		text.setGravity(Gravity.CENTER);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F);
		text.setWidth(context.getResources().getInteger(
				R.integer.text_gallery_width));
		text.setHeight(context.getResources().getInteger(
				R.integer.text_gallery_height));

		return text;
	}
}
