/*
 * Ad listener whose only non-empty callback is the load-failure hook. That hook turns a numeric
 * failure code into a readable reason string and stores it in errorReason.
 */
package com.my.pst.suit.abstracts.frm.news;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class FullAdListener extends AdListener {

	public Context mContext;
	/**
	 * Starts empty and keeps its last value; a code matching none of the four cases leaves it
	 * unchanged.
	 */
	String errorReason = "";

	public FullAdListener(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public void onAdLoaded() {
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {

		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			errorReason = "Internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			errorReason = "Invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			errorReason = "Network Error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			errorReason = "No fill";
			break;
		}
	}

	@Override
	public void onAdOpened() {
	}

	@Override
	public void onAdClosed() {
	}

	@Override
	public void onAdLeftApplication() {
	}

}
