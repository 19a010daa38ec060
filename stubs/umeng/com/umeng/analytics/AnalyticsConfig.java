// Stand-in for the umeng analytics SDK configuration: keeps nothing, lets the app's calls run.
package com.umeng.analytics;

public class AnalyticsConfig {

	public static void setChannel(String channel) {
	}
}
