// Stand-in for the StartApp SDK's SplashConfig (an ad service, not rebuilt here):
// it takes the settings of a splash that the stand-in never shows.
package com.startapp.android.publish.splash;

public class SplashConfig {

	public enum Theme {
		OCEAN
	}

	/**
	 * Keeps nothing, unlike the real setters.
	 */
	public SplashConfig setTheme(Theme theme) {
		return this;
	}

	public SplashConfig setAppName(String appName) {
		return this;
	}

	public SplashConfig setLogo(int logo) {
		return this;
	}
}
