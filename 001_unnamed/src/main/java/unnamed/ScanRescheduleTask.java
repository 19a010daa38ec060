/*
 * One-shot timer task that asks the Wi-Fi manager for a new scan; the resulting broadcast reaches
 * ScanResultReceiver, which schedules the next task, so scans repeat every scanIntervalMs.
 */
package unnamed;

import java.util.TimerTask;

final class ScanRescheduleTask extends TimerTask {
    private ScanResultReceiver receiver;

    ScanRescheduleTask(ScanResultReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        try {
            if (receiver.locator.wifiManager != null) {
                receiver.locator.wifiManager.startScan();
            }
        } catch (Exception e) {
            return;
        }
    }
}
