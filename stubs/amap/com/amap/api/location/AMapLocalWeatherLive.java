// Stand-in for the AMap location SDK live weather result: condition and temperature as strings.
package com.amap.api.location;

public class AMapLocalWeatherLive {

	private final String weather;
	private final String temperature;
	private final AMapLocException exception;

	public AMapLocalWeatherLive(String weather, String temperature, AMapLocException exception) {
		this.weather = weather;
		this.temperature = temperature;
		this.exception = exception != null ? exception : new AMapLocException(0, null);
	}

	/** Condition in Chinese, e.g. "晴"; null on failure. */
	public String getWeather() {
		return weather;
	}

	/** Degrees as a string, e.g. "25"; null on failure. */
	public String getTemperature() {
		return temperature;
	}

	/** Never null; error code 0 means success. */
	public AMapLocException getAMapException() {
		return exception;
	}
}
