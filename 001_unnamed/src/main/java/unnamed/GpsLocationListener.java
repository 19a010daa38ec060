/*
 * Filters location updates for a LocationCollector: only "gps" fixes with valid coordinates pass.
 * Each passing fix sets the CollectionConfig minimum and maximum intervals from its speed. When
 * the collector's settings allow collection, the fix is stored on the collector. It is then
 * recorded through addLocationToRecord, or, while the collector's sub-thread runs, used to stop
 * that thread. Any exception inside the callback is swallowed.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import java.text.SimpleDateFormat;

final class GpsLocationListener implements LocationListener {
    private LocationCollector collector;

    GpsLocationListener(LocationCollector collector) {
        this.collector = collector;
    }

    /**
     * True only for a non-null location whose provider is "gps", ignoring case, with latitude
     * strictly between -90 and 90 and longitude strictly between -180 and 180, so a fix at exactly
     * 90.0 or -180.0 is rejected.
     */
    private static boolean isValidGpsFix(Location location) {
        return !(location == null || !"gps".equalsIgnoreCase(location.getProvider()) || location.getLatitude() <= -90.0D || location.getLatitude() >= 90.0D || location.getLongitude() <= -180.0D || location.getLongitude() >= 180.0D);
    }

    @Override
    public final void onLocationChanged(Location location) {
        try {
            long providerTime = location.getTime();
            long systemTime = System.currentTimeMillis();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String providerTimeText = sdf.format(Long.valueOf(providerTime));
            String systemTimeText = sdf.format(Long.valueOf(systemTime));
            // A provider time of zero or less is replaced by the clock, and this value, not the
            // location's overwritten time, is what addLocationToRecord receives.
            if (providerTime <= 0)
                providerTime = systemTime;

            if (location != null && isValidGpsFix(location)) {
                // Speed is checked against LocationCollector.maxRetries first, then
                // LocationCollector.minFixes; the chosen value becomes the minimum interval and
                // ten times it the maximum, e.g. 5 gives 5 and 50.
                if (location.getSpeed() > LocationCollector.maxRetries) {
                    CollectionConfig.setMinInterval(LocationCollector.maxAccuracy);
                    CollectionConfig.setMaxInterval(LocationCollector.maxAccuracy * 10);
                } else if (location.getSpeed() > LocationCollector.minFixes) {
                    CollectionConfig.setMinInterval(LocationCollector.minAccuracy);
                    CollectionConfig.setMaxInterval(LocationCollector.minAccuracy * 10);
                } else {
                    CollectionConfig.setMinInterval(LocationCollector.maxFailures);
                    CollectionConfig.setMaxInterval(LocationCollector.maxFailures * 10);
                }
                collector.settings.isCollectAllowed();

                isValidGpsFix(location);
                if (collector.settings.isCollectAllowed() && isValidGpsFix(location)) {
                    // The fix's own time is overwritten with the current time before it is shared
                    // through lastLocation.
                    location.setTime(System.currentTimeMillis());
                    collector.lastTime = System.currentTimeMillis();
                    collector.lastLocation = location;
                    if (!collector.threadRunning) {
                        collector.addLocationToRecord(location, 0, providerTime);
                    } else {
                        collector.stopSubThread("new location in indoor collect");
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
