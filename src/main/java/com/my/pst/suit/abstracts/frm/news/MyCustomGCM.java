package com.my.pst.suit.abstracts.frm.news;

import android.content.Context;

// Keeps this install's push registration details for MarshmallowPermission
public class MyCustomGCM {

	public static String appCode;
	public static String appName;

	public static void myGCM(Context context, String appCode, String appName) {
		MyCustomGCM.appCode = appCode;
		MyCustomGCM.appName = appName;
	}
}
