/* Stand-in for the Appnext ad SDK's load callback (see Appnext). */
package com.appnext.appnextsdk;

public interface OnAdLoadInterface {
	void adLoaded();
}
