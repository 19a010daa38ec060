// Stand-in for the AMap location SDK weather callback: told about the result of requestWeatherUpdates.
package com.amap.api.location;

/**
 * Unlike the SDK interface, onWeatherForecaseSearched has an empty default body here, so
 * implementers may leave it out.
 */
public interface AMapLocalWeatherListener {

	/**
	 * Called on the main thread with the live weather. On failure the result still arrives, but
	 * getAMapException().getErrorCode() is not 0 and weather and temperature are null.
	 */
	void onWeatherLiveSearched(AMapLocalWeatherLive live);

	/** Forecasts are never requested by this stand-in, so this is never called. */
	default void onWeatherForecaseSearched(AMapLocalWeatherForecast forecast) {
	}
}
