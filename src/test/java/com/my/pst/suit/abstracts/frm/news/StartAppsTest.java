/*
 * Checks the start screen on a fresh StartApps built in launch: the app grid, the start and
 * privacy buttons, and the store links. opensStoreOnlineAndToastsOffline is shared with
 * LeavingTest. It taps a cell while online and expects a VIEW intent for that app's store page. It
 * then removes the active network and taps again, expecting no started activity and a "No
 * Internet" toast.
 */
package com.my.pst.suit.abstracts.frm.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartAppsTest {
	StartApps start;
	GridView grid;

	@Before
	public void launch() {
		start = Robolectric.buildActivity(StartApps.class).setup().get();
		grid = (GridView) start.findViewById(R.id.startappgrid);
	}

	@Test
	public void opensWithTwentySevenAppsInTwoRows() {
		assertEquals(27, grid.getAdapter().getCount());
		// 27 apps in 14 columns fill two rows, 14 then 13.
		assertEquals(14, grid.getNumColumns());
	}

	@Test
	public void startOpensTheEditorAndCloses() {
		// Start opens the editor and also finishes this screen.
		start.findViewById(R.id.iv_start).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		assertTrue(start.isFinishing());
	}

	@Test
	public void privacyPolicyOpensInABrowser() {
		start.findViewById(R.id.iv_pp).performClick();
		Intent browser = shadowOf(start).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://privacy.example/privacy-policy/", browser.getDataString());
	}

	@Test
	public void tappedAppOpensItsStoreOnlineAndToastsOffline() {
		opensStoreOnlineAndToastsOffline(start, grid, 4,
				"https://play.google.com/store/apps/details?id=com.my.pst.suit.birthday.frm.news");
	}

	static void opensStoreOnlineAndToastsOffline(Activity activity, GridView grid, int position, String store) {
		grid.performItemClick(null, position, 0);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(store, view.getDataString());

		// Removing the active network sends the second tap down the offline branch.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		grid.performItemClick(null, position, 0);
		// Offline, no activity is started, only the toast.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
	}
}
