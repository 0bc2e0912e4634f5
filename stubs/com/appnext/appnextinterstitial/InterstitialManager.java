// Stand-in for Appnext's interstitial SDK, which is not served here: showing one only logs it.
package com.appnext.appnextinterstitial;

import android.app.Activity;
import android.util.Log;

public class InterstitialManager {
	public static void showInterstitial(Activity activity, String placementId, int type) {
		Log.i("InterstitialManager", "showInterstitial " + placementId);
	}
}
