// Stand-in for the AMap location SDK LocationManagerProxy: fetches live weather from a plain HTTP
// service (GET http://weather.example/weather -> {"weather":"晴","temperature":"25"}).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class LocationManagerProxy {

	public static final String WEATHER_URL = "http://weather.example/weather";

	/** Error code delivered when the weather could not be fetched or read. */
	public static final int ERROR_WEATHER = 1;

	private static LocationManagerProxy instance;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private boolean gpsEnable = true;

	private LocationManagerProxy() {
	}

	public static synchronized LocationManagerProxy getInstance(Context context) {
		if (instance == null) {
			instance = new LocationManagerProxy();
		}
		return instance;
	}

	/**
	 * Only stored and never read here, while the AMap SDK uses it to let GPS take part in
	 * positioning.
	 */
	public void setGpsEnable(boolean enable) {
		gpsEnable = enable;
	}

	/**
	 * Fetches the live weather on a background thread and hands it to the listener on the main
	 * thread. The type is not looked at: only live weather is fetched.
	 */
	public void requestWeatherUpdates(int type, final AMapLocalWeatherListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final AMapLocalWeatherLive live = fetchWeather();
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onWeatherLiveSearched(live);
						}
					}
				});
			}
		}, "amap-weather").start();
	}

	private static AMapLocalWeatherLive fetchWeather() {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(WEATHER_URL).openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				return failure("HTTP " + code);
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			InputStream in = conn.getInputStream();
			try {
				byte[] buf = new byte[4096];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
			} finally {
				in.close();
			}
			JSONObject json = new JSONObject(new String(out.toByteArray(), "UTF-8"));
			String weather = json.isNull("weather") ? "" : json.optString("weather");
			String temperature = json.isNull("temperature") ? "" : json.optString("temperature");
			if (weather.length() == 0 || temperature.length() == 0) {
				return failure("missing weather or temperature");
			}
			return new AMapLocalWeatherLive(weather, temperature, null);
		} catch (Exception e) {
			return failure(e.toString());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static AMapLocalWeatherLive failure(String message) {
		return new AMapLocalWeatherLive(null, null, new AMapLocException(ERROR_WEATHER, message));
	}
}
