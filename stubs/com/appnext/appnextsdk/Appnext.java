/*
 * Stand-in for the Appnext ad SDK, which no registry serves: it serves no ad.
 * Only the members that MainActivity.loadStartingAppNext calls.
 */
package com.appnext.appnextsdk;

import android.content.Context;

public class Appnext {

	public Appnext(Context context) {
	}

	public void setAppID(String appID) {
	}

	// no ad: no bubble shows
	public void showBubble() {
	}

	// no ad loads, so adLoaded is never called
	public void setAdLoadInterface(OnAdLoadInterface adLoadInterface) {
	}
}
