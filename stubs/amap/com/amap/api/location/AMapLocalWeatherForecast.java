// Stand-in for the AMap location SDK weather forecast result: empty, forecasts are never fetched.
package com.amap.api.location;

/**
 * Holds no data, unlike the SDK class, which carries the daily forecasts.
 */
public class AMapLocalWeatherForecast {
}
