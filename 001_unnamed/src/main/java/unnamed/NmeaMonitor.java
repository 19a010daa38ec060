/*
 * Keeps only the latest NMEA sentence and its timestamp on the collector, overwriting the previous
 * pair on each callback; getGpsTimeMillis and getGpsInfo read them.
 */
package unnamed;

import android.location.GpsStatus;

final class NmeaMonitor implements GpsStatus.NmeaListener {
    private WifiCellLocationCollector locator;

    private NmeaMonitor(WifiCellLocationCollector locator) {
        this.locator = locator;
    }

    NmeaMonitor(WifiCellLocationCollector locator, byte b) {
        this(locator);
    }

    @Override
    public final void onNmeaReceived(long timestamp, String nmeaSentence) {
        try {
            locator.nmeaTimestamp = timestamp;
            locator.nmeaSentence = nmeaSentence;
        } catch (Exception e) {
            ;
        }
    }
}
