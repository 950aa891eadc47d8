package com.my.pst.suit.abstracts.frm.news;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class SaveImage {

	// the name of the file the last Save wrote, null if it failed: the share intent reads it
	public static String NameOfFile;

	public void Save(Context context, Bitmap bitmap) {
		// Cleared first, so a failed or thrown save leaves null rather than the previous name.
		NameOfFile = null;
		File dir = new File(Environment.getExternalStorageDirectory(), "Photo Frame");
		dir.mkdirs();
		try {
			// Each save gets a new generated name, so earlier saves are never overwritten.
			File file = File.createTempFile("PhotoFrame_", ".png", dir);
			FileOutputStream out = new FileOutputStream(file);
			boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			if (!written)
				return;
			NameOfFile = file.getName();
			// show it in the gallery
			MediaScannerConnection.scanFile(context,
					new String[] { file.getPath() }, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
