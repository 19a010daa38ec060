package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.telrara.screenlocker.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects GPS fixes (from GpsLocationListener, on GpsProviderThread's looper) into a bounded
 * in-memory record list. The speed thresholds (m/s) pick the collection interval (ms).
 */
final class LocationCollector {
	private static final String TAG = "LocationCollector";
	private static final int MAX_RECORDS = 100;

	// speed above which the fast interval applies
	static float maxRetries = 10.0F;
	// speed above which the medium interval applies
	static float minFixes = 2.0F;
	static long maxAccuracy = 2000L;
	static long minAccuracy = 5000L;
	static long maxFailures = 10000L;
	// minimum distance (m) between passive updates
	static float minSamples = 0.0F;

	final CollectionConfig settings = new CollectionConfig(this);
	final LocationListener locationListener = new GpsLocationListener(this);
	final LocationManager locationManager;
	volatile Looper looper;
	volatile Handler handler;
	volatile GpsStatusListener gpsListener;
	volatile long lastTime;
	volatile Location lastLocation;
	volatile boolean threadRunning;
	private final List<Object[]> records = new ArrayList<Object[]>();

	LocationCollector(Context context) {
		this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * Keeps {location, source, provider time}; the oldest record goes when the list is full.
	 */
	void addLocationToRecord(Location location, int source, long providerTime) {
		// Guarded by the list's own monitor because records can be added from a thread other than
		// the reader's.
		synchronized (records) {
			if (records.size() >= MAX_RECORDS) {
				// Keeps at most MAX_RECORDS: the 101st add drops the first record, so the list
				// stays in arrival order.
				records.remove(0);
			}
			// A copy is stored, so later changes to the caller's Location do not alter the record.
			records.add(new Object[]{new Location(location), source, providerTime});
		}
		LogUtil.logDebug(TAG, "record " + location.getLatitude() + "," + location.getLongitude()
				+ " source " + source + " time " + providerTime);
	}

	void stopSubThread(String reason) {
		// volatile, so the collecting thread sees the stop on its next check.
		threadRunning = false;
		LogUtil.logDebug(TAG, "stop sub thread: " + reason);
	}
}
