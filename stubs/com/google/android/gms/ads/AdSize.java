// Stand-in for the Google Mobile Ads SDK's AdSize (an ad service, not rebuilt here):
// the banner's size in dp.
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize BANNER = new AdSize(320, 50);

	final int widthDp, heightDp;

	public AdSize(int widthDp, int heightDp) {
		this.widthDp = widthDp;
		this.heightDp = heightDp;
	}
}
