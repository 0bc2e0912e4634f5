// Stand-in for StartApp's ad SDK, which is not served here. There is no ad network: every load
// is received at once, and showing an ad only logs it.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
	private static final String TAG = "StartAppAd";

	// MainList creates this in a field initializer, before its context is ready: it is not used.
	public StartAppAd(Context context) {
	}

	public void loadAd(AdEventListener listener) {
		Log.i(TAG, "loadAd");
		listener.onReceiveAd(new Ad());
	}

	public void showAd() {
		Log.i(TAG, "showAd");
	}

	public void onResume() {
		Log.i(TAG, "onResume");
	}

	public void onPause() {
		Log.i(TAG, "onPause");
	}
}
