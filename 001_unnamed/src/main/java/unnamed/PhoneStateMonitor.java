/*
 * Mirrors telephony events into a WifiCellLocationCollector: cell location changes with their
 * arrival time, whether the phone is in service along with the operator's MCC and MNC, and the
 * signal strength in dBm. Each callback swallows its own exceptions, so a failure skips the rest
 * of that callback.
 */
package unnamed;

import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;

final class PhoneStateMonitor extends PhoneStateListener {
    private WifiCellLocationCollector locator;

    private PhoneStateMonitor(WifiCellLocationCollector locator) {
        this.locator = locator;
    }

    PhoneStateMonitor(WifiCellLocationCollector locator, byte b) {
        this(locator);
    }

    @Override
    public final void onCellLocationChanged(CellLocation location) {
        try {
            // The arrival time is what getGsmCellInfo and getCdmaCellInfo compare with the clock
            // to judge freshness.
            locator.cellTimestamp = System.currentTimeMillis();
            locator.cellLocation = location;
            super.onCellLocationChanged(location);
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public final void onServiceStateChanged(ServiceState serviceState) {
        try {
            // MCC and MNC are re-read on each transition into service, because the operator can change.
            if (serviceState.getState() == ServiceState.STATE_IN_SERVICE) {
                // inService together with a READY SIM lets hasCellLocation trust cellLocation
                // without polling.
                locator.inService = true;
                String[] strings = WifiCellLocationCollector.parseOperator(locator.telephonyManager);
                locator.mcc = Integer.parseInt(strings[0]);
                locator.mnc = Integer.parseInt(strings[1]);
            } else {
                locator.inService = false;
            }

            super.onServiceStateChanged(serviceState);
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
        try {
            // CDMA phones report dBm directly. GSM reports an ASU value from 0 to 31, or 99 when
            // unknown, which is stored as -1; other values map by dBm = 2 * ASU - 113, e.g. ASU 15
            // gives -83.
            if (locator.cdmaPhone) {
                locator.signalStrength = signalStrength.getCdmaDbm();
            } else {
                locator.signalStrength = signalStrength.getGsmSignalStrength();
                if (locator.signalStrength == 99) {
                    locator.signalStrength = -1;
                } else {
                    locator.signalStrength = locator.signalStrength * 2 - 113;
                }
            }

            super.onSignalStrengthsChanged(signalStrength);
        } catch (Exception e) {
            return;
        }
    }
}
