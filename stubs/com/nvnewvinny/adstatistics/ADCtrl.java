// Stand-in for the ad statistics library: it answers at once that ads are shown, with placeholder
// unit ids, finishes the checked activity on Back and logs the taps it is told of.
package com.nvnewvinny.adstatistics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class ADCtrl {
	public static final String BANNER_ID = "stand-in-banner";
	public static final String INTERSTITIAL_ID = "stand-in-interstitial";
	static Activity activity;

	public static void checkTwoSelf(Activity act, ADNotifyTwoID notify) {
		activity = act;
		notify.adNotify(true, BANNER_ID, INTERSTITIAL_ID);
	}

	public static void dialog() {
		if (activity != null)
			activity.finish();
	}

	public static void stat(Context context, String what) {
		Log.i("ADCtrl", "stat " + context.getPackageName() + " " + what);
	}
}
