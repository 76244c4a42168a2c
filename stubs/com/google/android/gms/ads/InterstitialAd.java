// Stand-in for Google Mobile Ads' interstitial: loading it loads no ad, so its listener is never
// told of one and there is nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	/**
	 * Drops the listener, which the library would notify.
	 */
	public void setAdListener(AdListener listener) {
	}

	public void show() {
	}
}
