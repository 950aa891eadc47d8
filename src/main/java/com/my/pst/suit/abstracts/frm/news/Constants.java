/*
 * Holds app-wide shared values: one mutable static bitmap slot and three integer request codes.
 */
package com.my.pst.suit.abstracts.frm.news;

import android.graphics.Bitmap;

public class Constants {
	
	 public static Bitmap MAIN_IMAGE_BITMAP = null;
	 
	 public static final int CAMERA_REQUEST  = 1888;
	 public static final int FILE_REQUEST  = 2000;
	 public static final int TEXT_REQUST = 2004;
	
}
