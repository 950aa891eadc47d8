/*
 * Covers leaving the editor and the more-apps screen, the permission requests made on resume, and
 * the one-time registration post, each on a fresh activity under Robolectric. The registration
 * test runs a local server and waits for the background post to set the preference flag.
 */
package com.my.pst.suit.abstracts.frm.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import gcm_server_php.RegisterServer;

@RunWith(RobolectricTestRunner.class)
public class LeavingTest {

	@Test
	public void backFromTheEditorOpensMoreApps() {
		MainActivity editor = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Drops the permission requests started during onResume, so the next started activity is
		// the one that back opens.
		shadowOf(editor).clearNextStartedActivities();
		editor.onBackPressed();
		assertEquals(MoreApps.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
		assertTrue(editor.isFinishing());
	}

	@Test
	public void moreAppsShowsItsGridAndOpensAStore() {
		MoreApps more = Robolectric.buildActivity(MoreApps.class).setup().get();
		GridView grid = (GridView) more.findViewById(R.id.moreAppsGrid);
		assertEquals(3, grid.getChildCount());
		assertEquals("Lady Nature Photo Frame", ((TextView) grid.getChildAt(1).findViewById(R.id.appNameLBL)).getText());
		StartAppsTest.opensStoreOnlineAndToastsOffline(more, grid, 1,
				"https://play.google.com/store/apps/details?id=com.my.pst.suit.lady.nature.frm.news");
		more.onBackPressed();
		assertTrue(more.isFinishing());
	}

	@Test
	public void resumeAsksForPhoneStateAndStorage() {
		MainActivity editor = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Robolectric records requestPermissions as a started activity: the first recorded one
		// asks for phone state, while the last permission requested is storage.
		Intent phoneState = shadowOf(editor).getNextStartedActivity();
		assertEquals(Manifest.permission.READ_PHONE_STATE,
				phoneState.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);
	}

	@Test
	public void grantedPhoneStateRegistersOnce() throws Exception {
		MainActivity editor = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Granted before the call, so ask returns false and the post goes ahead.
		shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) editor.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("device-7");
		// Built with port 0, and the url then uses whatever port getPort reports.
		RegisterServer server = new RegisterServer(0);
		String url = "http://127.0.0.1:" + server.getPort() + "/gcm_server_php/register.php";
		try {
			MarshmallowPermission.readPhoneStatePermission(editor, url, "Bill Board Photo Frame");
			// The post runs on its own thread; the flag turns true only after the server's HTTP
			// 200 reply.
			MainActivityTest.waitFor(() -> editor.getSharedPreferences("gcm", Context.MODE_PRIVATE).getBoolean("registered", false));
			assertEquals("{device_id=device-7, app_name=Bill Board Photo Frame, app_code=pakaBBPF}",
					server.registrations.get(0).toString());
			// The flag is now set, so this call returns before starting a thread; the sleep lets
			// any stray post arrive before the count is checked.
			MarshmallowPermission.readPhoneStatePermission(editor, url, "Bill Board Photo Frame");
			Thread.sleep(300);
			assertEquals(1, server.registrations.size());
		} finally {
			server.stop();
		}
	}
}
