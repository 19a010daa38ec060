/*
 * Handles Wi-Fi scan-result broadcasts for a WifiCellLocationCollector. It copies the results into
 * the collector's shared list and stamps the time. It then replaces the collector's Timer with a
 * new one that starts the next scan after scanIntervalMs. Together with ScanRescheduleTask this
 * forms the repeating scan loop begun by startScanning.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;

import java.util.List;
import java.util.Timer;

final class ScanResultReceiver extends BroadcastReceiver {
    final WifiCellLocationCollector locator;

    private ScanResultReceiver(WifiCellLocationCollector locator) {
        this.locator = locator;
    }

    ScanResultReceiver(WifiCellLocationCollector locator, byte b) {
        this(locator);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            // The timer check means broadcasts arriving after stopScanning has set the timer to
            // null are ignored and do not restart the loop.
            if (context != null && intent != null && locator.wifiManager != null && locator.timer != null && locator.scanResults != null && intent.getAction() != null && "android.net.wifi.SCAN_RESULTS".equals(intent.getAction())) {
                List list = locator.wifiManager.getScanResults();
                // Locks the collector, the same monitor getWifiScanSnapshot uses, so readers never
                // see a half-filled list; an empty scan still clears the list and refreshes the
                // timestamp.
                synchronized (locator) {
                    locator.scanResults.clear();
                    locator.scanTimestamp = System.currentTimeMillis();
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); ++i) {
                            ScanResult scanResult = (ScanResult) list.get(i);
                            locator.scanResults.add(scanResult);
                        }
                    }
                }

                ScanRescheduleTask scanRescheduleTask = new ScanRescheduleTask(this);
                if (locator.timer != null) {
                    // Cancelling drops any task still pending on the old timer, so only one rescan
                    // is scheduled at a time.
                    locator.timer.cancel();
                    locator.timer = null;
                }

                locator.timer = new Timer();
                locator.timer.schedule(scanRescheduleTask, WifiCellLocationCollector.scanIntervalMs);
            }
        } catch (Exception e) {
            return;
        }
    }
}
