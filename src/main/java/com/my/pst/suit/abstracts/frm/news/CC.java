package com.my.pst.suit.abstracts.frm.news;

import java.util.Random;

public class CC {

	// true until the editor's first start has offered the interstitial
	public static boolean flag = true;

	// full ad counter and its bounds
	public static int startAd = 0;
	public static int minBig = 3;
	public static int maxBig = 6;

	// shares counted for the Appnext bubble
	public static int totalTouchCounted = 0;
	public static String appNext = "abstract-photo-frame";

	// a random int from min to max, both included
	public static int randInt(int min, int max) {
		return new Random().nextInt((max - min) + 1) + min;
	}
}
