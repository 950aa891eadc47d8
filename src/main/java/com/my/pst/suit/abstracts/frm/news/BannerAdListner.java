package com.my.pst.suit.abstracts.frm.news;

import android.content.Context;
import android.os.Handler;

// The banner's listener: names a failed load's reason as FullAdListener does
public class BannerAdListner extends FullAdListener {

	Handler handler;

	public BannerAdListner(Context mContext, Handler handler) {
		super(mContext);
		this.handler = handler;
	}

	// the banner has loaded: message 121 shows the ad bar
	@Override
	public void onAdLoaded() {
		handler.sendEmptyMessage(121);
	}
}
