/*
 * Adds an AdMob smart banner to a given FrameLayout and keeps one interstitial that requests a new
 * ad after each close. Both ads live in static fields, so all callers share one banner view and
 * one interstitial. LoadBannerAd passes a Handler into the banner's listener, and that Handler
 * makes the frame visible on a message whose what is 121. loadFullAD must run before
 * showLoadedFullAD, which reads the interstitial it creates, and loadFullADByCounter counts calls
 * to decide when to show it. Instances also act as a listener that shows a toast for each ad
 * event.
 */
package com.my.pst.suit.abstracts.frm.news;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class BannerAndFullAD extends AdListener {

	/**
	 * Static, so each LoadBannerAd call replaces the banner held for the whole process.
	 */
	static AdView adView;
	/**
	 * Assigned only by loadFullAD and null before that, which is why showLoadedFullAD depends on
	 * loadFullAD having run first.
	 */
	static InterstitialAd interstitialAd;
	private Context mContext;
	static Handler adLoadedHandler;

	public static void LoadBannerAd(final FrameLayout frame, Context c) {
		// Messages with any other what value are ignored, and returning false leaves the message
		// open to further handling after the frame is shown.
		adLoadedHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 121) {
					frame.setVisibility(android.view.View.VISIBLE);
				}
				return false;
			}
		});
		// Create a banner ad. The ad size and ad unit ID must be set before
		// calling loadAd.
		adView = new AdView(c);
		adView.setAdUnitId(c.getResources().getString(R.string.banner_id));
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdListener(new BannerAdListner(c, adLoadedHandler));
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);

		// The banner is attached to the frame before loadAd is called, centred horizontally at its
		// own wrapped size.
		frame.addView(adView, params);

		AdRequest adRequest = new AdRequest.Builder().build();

		// Start loading the ad in the background.
		adView.loadAd(adRequest);
		System.out.println("admob called");
	}

	public static boolean isNetworkAvailable(Context c) {
		ConnectivityManager cm = (ConnectivityManager) c
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, hence the null check before
		// isConnected.
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni != null && ni.isConnected()) {
			return true;
		} else {
			return false;
		}
	}

	public static void showLoadedFullAD(final Context c) {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	public static void loadFullAD(final Context c) {
		// Create the interstitial.
		interstitialAd = new InterstitialAd(c);
		interstitialAd.setAdUnitId(c.getResources().getString(R.string.full_id));
		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();
		// Begin loading your interstitial.
		interstitialAd.loadAd(adRequest);
		// Set after loadAd; on each close the same InterstitialAd starts a fresh request, so a
		// later showLoadedFullAD can find it loaded again.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				Toast.makeText(c, "closed by new logic", Toast.LENGTH_SHORT)
						.show();
				interstitialAd.loadAd(new AdRequest.Builder().build());
			}
		});
	}

	public static boolean loadFullADByCounter(final Context c) {
		boolean showFullAD = false;
		// Counts calls. For example, with maxBig 5 and startAd at 4, this call makes it 5, which
		// matches, so it resets to 0 and returns true. It can also match earlier, when it equals
		// the value that CC.randInt(CC.minBig, CC.maxBig) returns on this call.
		CC.startAd++;
		if (CC.startAd == CC.maxBig
				|| CC.startAd == CC.randInt(CC.minBig, CC.maxBig)) {
			CC.startAd = 0;
			showFullAD = true;
		}
		return showFullAD;
	}

	// /////////////////Listener/////////////////////////////////

	@Override
	public void onAdLoaded() {
		Toast.makeText(mContext, "onAdLoaded()", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		// Error codes other than the four listed below fall through with no reason text in the
		// toast.
		String errorReason = "";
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
		Toast.makeText(mContext,
				String.format("onAdFailedToLoad(%s)", errorReason),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onAdOpened() {
		Toast.makeText(mContext, "onAdOpened()", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onAdClosed() {
		Toast.makeText(mContext, "onAdClosed() by old logic", Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public void onAdLeftApplication() {
		Toast.makeText(mContext, "onAdLeftApplication()", Toast.LENGTH_SHORT)
				.show();
	}

}
