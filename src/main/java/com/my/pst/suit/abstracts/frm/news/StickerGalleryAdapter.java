/*
 * Gives a gallery adapter of the eight sticker drawables by setting the inherited collection after
 * super(c) has run, so it replaces whatever the parent constructor set.
 */
package com.my.pst.suit.abstracts.frm.news;

import android.content.Context;

public class StickerGalleryAdapter extends FrameGalleryAdapter {
	public static Integer[] stickerCollection = {
		R.drawable.sticker1,
		R.drawable.sticker2,
		R.drawable.sticker3,
		R.drawable.sticker4,
		R.drawable.sticker5,
		R.drawable.sticker6,
		R.drawable.sticker7,
		R.drawable.sticker8
		};

	public StickerGalleryAdapter(Context c) {
		super(c);
		collection = stickerCollection;
	}
}
