// Stand-in for the Google Mobile Ads SDK's InterstitialAd (an ad service, not rebuilt here):
// it takes its unit id and request and never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	/**
	 * Dropped; the real one stores it.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}
}
