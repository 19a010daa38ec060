// Stand-in for the Crashlytics SDK: reports nothing, lets the app's calls run.
package com.crashlytics.android;

import android.content.Context;

public class Crashlytics {

	/**
	 * Does nothing here; the Crashlytics SDK starts crash reporting.
	 */
	public static void start(Context context) {
	}
}
