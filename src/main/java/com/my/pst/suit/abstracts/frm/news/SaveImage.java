package com.my.pst.suit.abstracts.frm.news;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class SaveImage {

	// the name of the last saved file: the share intent reads it
	public static String NameOfFile;

	public void Save(Context context, Bitmap bitmap) {
		File dir = new File(Environment.getExternalStorageDirectory(), "Photo Frame");
		dir.mkdirs();
		try {
			File file = File.createTempFile("PhotoFrame_", ".png", dir);
			NameOfFile = file.getName();
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			// show it in the gallery
			MediaScannerConnection.scanFile(context,
					new String[] { file.getPath() }, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
