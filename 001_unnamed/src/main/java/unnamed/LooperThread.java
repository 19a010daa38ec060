/*
 * Background looper thread for a WifiCellLocationCollector. It publishes its Looper so
 * stopListeners can quit it, creates the collector's Timer, and attaches the phone-state and NMEA
 * monitors so their callbacks run on this thread until the looper is quit.
 */
package unnamed;

import android.os.Looper;
import android.telephony.PhoneStateListener;

import java.util.Timer;

final class LooperThread extends Thread {
    private WifiCellLocationCollector locator;

    LooperThread(WifiCellLocationCollector locator, String name) {
        super(name);
        this.locator = locator;
    }

    @Override
    public final void run() {
        try {
            Looper.prepare();
            locator.looper = Looper.myLooper();
            locator.timer = new Timer();
            // Created after Looper.prepare so the listener delivers callbacks on this thread's
            // looper; the three listen flags match the three callbacks PhoneStateMonitor handles.
            locator.phoneStateListener = new PhoneStateMonitor(locator, (byte)0);
            if (locator.telephonyManager != null) {
                locator.telephonyManager.listen(locator.phoneStateListener, PhoneStateListener.LISTEN_SERVICE_STATE
                        | PhoneStateListener.LISTEN_CELL_LOCATION | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            }

            locator.nmeaListener = new NmeaMonitor(locator, (byte)0);

            try {
                if (locator.locationManager != null && locator.nmeaListener != null) {
                    locator.locationManager.addNmeaListener(locator.nmeaListener);
                }
            } catch (Exception ignored) {
            }

            Looper.loop();
        } catch (Exception e) {
            return;
        }
    }
}
