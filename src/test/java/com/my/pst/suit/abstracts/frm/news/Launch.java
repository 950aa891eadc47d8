/*
 * Finds the app's launcher activity by resolving a MAIN/LAUNCHER intent limited to its own
 * package, then loads that class by name, so no activity is named here. The activity is brought up
 * to a laid-out, visible state, its decor view is drawn into an ARGB bitmap and saved as PNG, and
 * the view tree is walked depth-first for the printout.
 */
package com.my.pst.suit.abstracts.frm.news;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: launches the manifest's launcher activity under Robolectric, the app's host here,
 * as the host would, writes its window to target/start-screen.png and prints the views it shows.
 * Asserts nothing. Run: mvn test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		String name = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(launcher, 0).activityInfo.name;
		// setup runs create, start and resume and makes the activity visible, so the decor view
		// has a measured size to draw.
		Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launcher)
				.setup().get();
		View window = activity.getWindow().getDecorView();
		// Sized from the decor view; Bitmap.createBitmap throws if either side is 0, so this
		// relies on the layout above.
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screen));
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(name + " shows (target/start-screen.png):");
		print(window, "");
	}

	/**
	 * Indents two spaces per level; a view that isn't VISIBLE is skipped together with its whole
	 * subtree, and a view without an id prints only its class and size, for example "LinearLayout
	 * 480x800".
	 */
	static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
		System.out.println(indent + view.getClass().getSimpleName() + id + " " + view.getWidth() + "x" + view.getHeight());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
