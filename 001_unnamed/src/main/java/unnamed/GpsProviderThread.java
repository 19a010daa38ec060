/*
 * Runs a looper thread for a LocationCollector. It publishes its Looper, registers the collector's
 * GPS status and NMEA listener, creates the message handler, and requests passive-provider updates
 * so the collector's location listener is called on this thread. It then blocks in Looper.loop
 * until the looper is quit.
 */
package unnamed;

import android.os.Looper;

import java.util.List;

final class GpsProviderThread extends Thread {
    final LocationCollector collector;

    GpsProviderThread(LocationCollector collector, String name) {
        super(name);
        this.collector = collector;
    }

    @Override
    public final void run() {
        try {
            // prepare must come first, since the handler and the update request both bind to the
            // calling thread's looper.
            Looper.prepare();
            collector.looper = Looper.myLooper();
            collector.gpsListener = new GpsStatusListener(collector);
            try {
                collector.locationManager.addGpsStatusListener(collector.gpsListener);
                collector.locationManager.addNmeaListener(collector.gpsListener);
            } catch (Exception ignored) {
            }

            collector.handler = new ProviderMessageHandler(this);
            List allProviders = collector.locationManager.getAllProviders();
            String gpsProvider = allProviders != null && allProviders.contains("gps")? allProviders.contains("passive")? "passive": "" : "";

            try {
                // Updates arrive at most every 1000 ms, with LocationCollector.minSamples as the
                // minimum distance; a failure here is ignored and the loop still starts.
                collector.locationManager.requestLocationUpdates("passive", 1000L, LocationCollector.minSamples, collector.locationListener);
            } catch (Exception ignored) {
            }

            Looper.loop();
        } catch (Exception e) {
            return;
        }
    }
}
