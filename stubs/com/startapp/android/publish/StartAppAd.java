// Stand-in for the StartApp SDK's StartAppAd (an ad service, not rebuilt here):
// every call is accepted and no splash or ad is ever shown.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.android.publish.splash.SplashConfig;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public static void init(Activity activity, String developerId, String appId) {
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
	}

	public void showAd() {
	}

	public void loadAd() {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onBackPressed() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
	}
}
