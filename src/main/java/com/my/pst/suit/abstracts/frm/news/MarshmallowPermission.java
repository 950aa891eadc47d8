/*
 * Asks for the runtime permissions the app needs and, once phone state may be read, posts this
 * device's id with the app's name and code to a registration url on a background thread. ask is
 * the shared gate: it returns true when a request was just raised, so callers stop there and act
 * on a later call. A "registered" flag in the private "gcm" preferences is set only after an HTTP
 * 200 reply, and once set it stops any further post.
 */
package com.my.pst.suit.abstracts.frm.news;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

// Runtime permissions (API 23 and up) and this install's push registration
public class MarshmallowPermission {

	/**
	 * Returns false when the permission is already granted and true after starting a request, so
	 * true means the caller must wait for the user's answer; the request code comes back in the
	 * activity's permission result.
	 */
	static boolean ask(Activity activity, String permission, int requestCode) {
		if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED)
			return false;
		ActivityCompat.requestPermissions(activity, new String[] { permission }, requestCode);
		return true;
	}

	// Save and Share write to external storage
	public static void readExternalStoragePermission(Activity activity, Context context) {
		ask(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, 102);
	}

	// once the phone state may be read, registers this install at url, once
	public static void readPhoneStatePermission(Activity activity, final String url, final String appName) {
		// Without the permission this only raises the request and returns; registration happens on
		// a later call made after it is granted.
		if (ask(activity, Manifest.permission.READ_PHONE_STATE, 101))
			return;
		final SharedPreferences prefs = activity.getSharedPreferences("gcm", Context.MODE_PRIVATE);
		if (prefs.getBoolean("registered", false))
			return;
		// Read on the calling thread before the worker starts; String.valueOf below turns a null
		// id into the text "null".
		final String deviceId = ((TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		new Thread() {
			@Override
			public void run() {
				HttpURLConnection connection = null;
				try {
					// Form-encoded body, each value URL-encoded so spaces or & can't split fields:
					// "Bill Board Photo Frame" is sent as Bill+Board+Photo+Frame.
					String body = "device_id=" + URLEncoder.encode(String.valueOf(deviceId), "UTF-8")
							+ "&app_name=" + URLEncoder.encode(appName, "UTF-8")
							+ "&app_code=" + URLEncoder.encode(String.valueOf(MyCustomGCM.appCode), "UTF-8");
					connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setDoOutput(true);
					OutputStream out = connection.getOutputStream();
					out.write(body.getBytes("UTF-8"));
					out.close();
					// Any other code, or an exception, leaves the flag false, so a later call
					// posts again.
					if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
						prefs.edit().putBoolean("registered", true).commit();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (connection != null)
						connection.disconnect();
				}
			}
		}.start();
	}
}
