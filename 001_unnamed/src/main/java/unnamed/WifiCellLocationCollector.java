/*
 * Single shared collector of radio data for location: Wi-Fi scan results, the serving and
 * neighbouring cells, signal strength, operator MCC and MNC, the latest NMEA sentence and device
 * identifiers. Listener threads and broadcast receivers write into its package-visible fields, and
 * the getters read them back, filtering by freshness, airplane mode and GPS state. getInstance
 * builds it and restart starts LooperThread with the telephony and NMEA listeners. startScanning
 * begins the Wi-Fi scan loop, and stopScanning and stopListeners tear these down.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TreeMap;

public final class WifiCellLocationCollector {
    /**
     * Delay in milliseconds between a finished scan and the next one, read by ScanResultReceiver;
     * being static, one value serves every instance.
     */
    static int scanIntervalMs = 10000;
    TelephonyManager telephonyManager = null;
    /**
     * Created once by getInstance and returned on every later call.
     */
    private static WifiCellLocationCollector instance = null;
    LocationManager locationManager = null;
    WifiManager wifiManager = null;
    private String deviceModel = "";
    private String deviceId = "";
    private String subscriberId = "";
    boolean cdmaPhone = false;
    /**
     * In dBm as set by PhoneStateMonitor, or -1 for an unknown GSM reading.
     */
    int signalStrength = 0;
    boolean inService = false;
    /**
     * -1 means no NMEA sentence yet; while it is not positive, getGpsTimeMillis returns 0 and
     * getGpsInfo falls back to the clock.
     */
    long nmeaTimestamp = -1;
    String nmeaSentence = "";
    private String macAddress = "";
    int mcc = 0;
    int mnc = 0;
    private int networkType = 0;
    private String packageName = "";
    private Context context = null;
    long cellTimestamp = 0;
    CellLocation cellLocation = null;
    /**
     * Shared with ScanResultReceiver; the list is cleared, filled and copied only inside blocks
     * synchronized on this object.
     */
    List scanResults = new ArrayList();
    /**
     * Time of the last scan-results broadcast; 0 until the first one, which getWifiScanSnapshot
     * treats as stale.
     */
    long scanTimestamp = 0;
    /**
     * One field serves both LooperThread, which creates it, and the scan loop, which replaces it
     * on each result; stopListeners and stopScanning each cancel whichever timer is stored.
     */
    Timer timer = null;
    PhoneStateMonitor phoneStateListener = null;
    NmeaMonitor nmeaListener = null;
    private Thread listenerThread = null;
    Looper looper = null;
    private ScanResultReceiver scanReceiver = null;

    private WifiCellLocationCollector(Context context) {
        // With a null context every field keeps its default; identifiers, operator codes, network
        // type, package name and phone type are read only when both the telephony and Wi-Fi
        // managers are available.
        if (context != null) {
            this.context = context;
            deviceModel = Build.MODEL;
            telephonyManager = (TelephonyManager) context.getSystemService("phone");
            locationManager = (LocationManager) context.getSystemService("location");
            wifiManager = (WifiManager) context.getSystemService("wifi");
            context.getSystemService("sensor");
            if (telephonyManager != null && wifiManager != null) {
                try {
                    // getDeviceId can throw when the permission is missing; the exception is
                    // swallowed and deviceId keeps its default.
                    deviceId = telephonyManager.getDeviceId();
                } catch (Exception ignored) {
                }
                subscriberId = telephonyManager.getSubscriberId();
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    macAddress = wifiInfo.getMacAddress();
                    if (macAddress != null && macAddress.length() > 0) {
                        // Colons are stripped, so a colon-separated address is stored as a plain
                        // run of hex digits.
                        macAddress = macAddress.replace(":", "");
                    }
                }
                String[] strings = parseOperator(telephonyManager);
                mcc = Integer.parseInt(strings[0]);
                mnc = Integer.parseInt(strings[1]);
                networkType = telephonyManager.getNetworkType();
                packageName = context.getPackageName();
                // The phone type decides how PhoneStateMonitor reads signal strength.
                cdmaPhone = (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA);
            }
        }
    }

    /**
     * Splits the network operator string, MCC followed by MNC, into two digit strings; a value
     * that is not all digits or is shorter than five characters gives {"0", "0"}. The first three
     * digits are the MCC and the rest the MNC, e.g. "310260" gives {"310", "260"} and "46000"
     * gives {"460", "00"}, which parseInt turns into 0.
     */
    static String[] parseOperator(TelephonyManager telephonyManager) {
        String networkOperator = null;
        if (telephonyManager != null) {
            networkOperator = telephonyManager.getNetworkOperator();
        }

        String[] strings = {"0", "0"};
        if (TextUtils.isDigitsOnly(networkOperator) && networkOperator.length() > 4) {
            strings[0] = networkOperator.substring(0, 3);
            int offset = 3;
            char[] chars = networkOperator.substring(offset).toCharArray();

            // The string is already known to be digits only, so this loop runs to its end and
            // offset equals the full length.
            for (int i = 0; i < chars.length && Character.isDigit(chars[i]); ++i) {
                ++offset;
            }

            strings[1] = networkOperator.substring(3, offset);
        }

        return strings;
    }

    /**
     * True only if this package's manifest requests every entry of PermissionChecker.PERMISSIONS.
     * This checks requested permissions, not granted ones. Returns false if the package cannot be looked up.
     */
    private static boolean hasAllPermissions(Context context) {
        boolean appMetaData = false;
        PackageManager packageManager = context.getPackageManager();

        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
            return appMetaData;
        }

        String[] permissions = packageInfo.requestedPermissions;

        for (int i = 0; i < PermissionChecker.PERMISSIONS.length; ++i) {
            if (!PermissionChecker.contains(permissions, PermissionChecker.PERMISSIONS[i])) {
                return appMetaData;
            }
        }

        appMetaData = true;
        return appMetaData;
    }

    /**
     * Returns true when the mock-location setting is anything other than "0", an absent setting
     * included, and some other installed package requests ACCESS_MOCK_LOCATION; this package
     * itself never counts.
     */
    protected static boolean hasMockLocationApp(Context context) {
        boolean hasApp = false;
        if (context != null) {
            String string = Settings.Secure.getString(context.getContentResolver(), "mock_location");
            if (!"0".equals(string)) {
                PackageManager packageManager = context.getPackageManager();
                List apps = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
                String packageName = context.getPackageName();
                Iterator iterator = apps.iterator();

                // The outer loop stops at the first other package found; a package that throws
                // while being read is skipped.
                while (iterator.hasNext() && !hasApp) {
                    ApplicationInfo app = (ApplicationInfo) iterator.next();

                    try {
                        String name = app.packageName;
                        PackageInfo packageInfo = packageManager.getPackageInfo(name, PackageManager.GET_PERMISSIONS);
                        String[] permissions = packageInfo.requestedPermissions;
                        if (permissions != null) {
                            String[] permissionArray = permissions;
                            int length = permissions.length;

                            for (int index = 0; index < length; ++index) {
                                String permission = permissionArray[index];
                                if (permission.equals("android.permission.ACCESS_MOCK_LOCATION")) {
                                    // If the matching package is this one, hasApp stays false and
                                    // the search goes on with the next package.
                                    hasApp = !(app.packageName.equals(packageName));
                                    break;
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        return hasApp;
    }

    /**
     * Once an instance exists it is returned without re-checking anything. Otherwise one is built
     * only if the manifest requests every listed permission and a "passive" or "gps" provider
     * exists; if either check fails this returns null and a later call tries again.
     */
    protected static WifiCellLocationCollector getInstance(Context ctx) {
        if (instance == null && hasAllPermissions(ctx)) {
            boolean hasLocationProviders = false;
            LocationManager locationManager = (LocationManager) ctx.getSystemService("location");
            if (locationManager != null) {
                Iterator providers = locationManager.getAllProviders().iterator();

                // The labelled block acts as a search: break search leaves it when providers run
                // out, skipping the assignment below, while finding "passive" or "gps" ends the
                // do-while and falls through to set the flag.
                search:
                {
                    String provider;
                    do {
                        if (!providers.hasNext()) {
                            break search;
                        }

                        provider = (String) providers.next();
                    } while (!provider.equals("passive") && !provider.equals("gps"));

                    hasLocationProviders = true;
                }
            }

            if (hasLocationProviders) {
                instance = new WifiCellLocationCollector(ctx);
            }
        }

        return instance;
    }

    protected final boolean isWifiEnabled() {
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    protected final void startScanning() {
        // Clearing under the lock first means snapshots taken during the restart see no stale
        // results.
        synchronized (this) {
            scanResults.clear();
        }

        if (scanReceiver != null) {
            unregisterScanReceiver(scanReceiver);
            scanReceiver = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // The timer must be set before the first scan finishes, because ScanResultReceiver ignores
        // broadcasts while the timer is null.
        timer = new Timer();
        scanReceiver = new ScanResultReceiver(this, (byte) 0);
        registerScanReceiver(scanReceiver);
        // Only this first scan is started here; later scans are chained by ScanResultReceiver and
        // ScanRescheduleTask.
        startWifiScan();
    }

    protected final void stopScanning() {
        synchronized (this) {
            scanResults.clear();
        }

        // Unregistering the receiver and dropping the timer break the scan chain, so no further
        // rescans are scheduled.
        if (scanReceiver != null) {
            unregisterScanReceiver(scanReceiver);
            scanReceiver = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * LISTEN_NONE detaches the phone state listener. Quitting the looper ends Looper.loop() in
     * LooperThread, which lets that thread finish.
     */
    protected final void stopListeners() {
        if (phoneStateListener != null) {
            PhoneStateMonitor phoneListener = phoneStateListener;
            if (telephonyManager != null) {
                telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
            }

            phoneStateListener = null;
        }

        if (nmeaListener != null) {
            NmeaMonitor listener = nmeaListener;
            if (locationManager != null && listener != null) {
                locationManager.removeNmeaListener(listener);
            }

            nmeaListener = null;
        }

        // Cancelling the timer here also stops a pending Wi-Fi rescan, since the scan loop shares
        // this field.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (looper != null) {
            looper.quit();
            looper = null;
        }

        if (listenerThread != null) {
            listenerThread.interrupt();
            listenerThread = null;
        }

    }

    protected final void restart() {
        // The old listeners are detached and the old looper quit before the new thread starts.
        stopListeners();
        if (looper != null) {
            looper.quit();
            looper = null;
        }

        if (listenerThread != null) {
            listenerThread.interrupt();
            listenerThread = null;
        }

        // The new thread fills looper, timer, phoneStateListener and nmeaListener itself once it
        // runs, so those fields may still be null right after start returns.
        listenerThread = new LooperThread(this, "");
        listenerThread.start();
    }

    private void startWifiScan() {
        if (wifiManager != null) {
            wifiManager.startScan();
        }

    }

    private void registerScanReceiver(BroadcastReceiver receiver) {
        // The receiver is registered without a handler, so onReceive runs on the main thread of
        // the context's process.
        if (receiver != null && context != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.wifi.SCAN_RESULTS");
            context.registerReceiver(receiver, intentFilter);
        }

    }

    private void unregisterScanReceiver(BroadcastReceiver receiver) {
        if (receiver != null && context != null) {
            try {
                // unregisterReceiver throws for a receiver that is not registered; that exception
                // is swallowed, so a second call has no effect.
                context.unregisterReceiver(receiver);
            } catch (Exception ignored) {
            }
        }

    }

    /**
     * Returns [scanTimestamp, [BSSID without colons, level, SSID], ...]. At most 40 access points
     * are included, strongest first, with one per signal level. Returns an empty list when Wi-Fi
     * is off or the last scan is too old.
     */
    protected final List getWifiScanList() {
        ArrayList result = new ArrayList();
        if (isWifiEnabled()) {
            // The snapshot is empty when Wi-Fi is off or the last scan is 3500 ms old or more.
            List scanList = getWifiScanSnapshot();
            if (scanList.isEmpty()) {
                return result;
            }
            // Index 1 is a copy of the shared results, so reordering it below leaves the order of
            // scanResults unchanged.
            List wifiScanResults = (List) scanList.get(1);
            long scanTimestamp = (long) scanList.get(0);
            // After this call the copy holds one result per signal level, strongest first.
            sortAndDedupe(wifiScanResults);
            result.add(scanTimestamp);
            if (wifiScanResults != null && wifiScanResults.size() > 0) {
                for (int i = 0; i < wifiScanResults.size(); ++i) {
                    ScanResult scanResult = (ScanResult) wifiScanResults.get(i);
                    // result.size() - 1 is the number of access points added so far, since index 0
                    // holds the timestamp; the loop stops once 40 are in.
                    if (result.size() - 1 >= 40) {
                        break;
                    }

                    if (scanResult != null) {
                        List list = new ArrayList();
                        list.add(scanResult.BSSID.replace(":", ""));
                        list.add(scanResult.level);
                        list.add(scanResult.SSID);
                        result.add(list);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Returns [scanTimestamp, copy of scanResults] when Wi-Fi is on and the last scan is under
     * 3500 ms old, otherwise an empty list. With the 10000 ms scan interval, results are available
     * only in a window after each scan: a scan stamped at time T is returned until T + 3499 ms.
     */
    protected final List getWifiScanSnapshot() {
        ArrayList scans = new ArrayList();
        ArrayList result;
        boolean isFresh;
        if (!isWifiEnabled()) {
            result = new ArrayList();
        } else {
            result = new ArrayList();
            // Checking the age and copying inside the lock keeps both consistent with the
            // receiver, which refills the list under the same lock.
            synchronized (this) {
                isFresh = System.currentTimeMillis() - scanTimestamp < 3500;
                if (isFresh) {
                    result.add(scanTimestamp);
                    for (int i = 0; i < scanResults.size(); ++i) {
                        scans.add(scanResults.get(i));
                    }

                    result.add(scans);
                }
            }
        }

        return result;
    }

    /**
     * Returns up to 16 neighbouring-cell entries, and an empty list when there is no telephony
     * manager or no cell location.
     */
    protected final List getNeighboringCells() {
        ArrayList result = new ArrayList();
        if (telephonyManager != null && hasCellLocation()) {
            int nc = 0;
            List neighboringCellInfoList = telephonyManager.getNeighboringCellInfo();

            Iterator iterator = neighboringCellInfoList.iterator();
            while (true) {
                while (true) {
                    NeighboringCellInfo neighboringCellInfo;
                    do {
                        // nc > 15 is tested before taking each entry, so the loop ends after 16
                        // accepted entries: nc reaches 16 on the sixteenth add and the next pass
                        // returns.
                        if (!iterator.hasNext() || nc > 15) {
                            return result;
                        }

                        neighboringCellInfo = (NeighboringCellInfo) iterator.next();
                    } while (neighboringCellInfo.getLac() == 0 || neighboringCellInfo.getLac() == '\uffff' || neighboringCellInfo.getCid() == '\uffff' || neighboringCellInfo.getCid() == 268435455);

                    // Entries reach here only if their LAC is neither 0 nor 65535 and their CID is
                    // neither 65535 nor 268435455; the rest are skipped without counting toward
                    // the limit.
                    result.add(neighboringCellInfo);
                    ++nc;
                }
            }
        } else {
            return result;
        }
    }

    /**
     * Returns [LAC, CID, flag] for a GSM serving cell, or an empty list otherwise. The flag is 1
     * when the cell reading is at most 50000 / maxSpeed ms old, e.g. maxSpeed 10 gives a 5000 ms
     * window, so a reading 4000 ms old gives 1 and one 6000 ms old gives 0. A speed whose
     * magnitude is at most 1 counts as 1, which also avoids dividing by zero.
     */
    protected final List getGsmCellInfo(float maxSpeed) {
        ArrayList result = new ArrayList();
        long cellTs = System.currentTimeMillis();
        if (Math.abs(maxSpeed) <= 1.0F) {
            maxSpeed = 1.0F;
        }

        // getCellLocationInfo is empty in airplane mode, even with a cell location at hand.
        if (hasCellLocation() && !getCellLocationInfo().isEmpty()) {
            // Each call to getCellLocationInfo runs hasCellLocation again, which may poll and
            // refresh cellTimestamp; cellTs was taken earlier, so after a poll the age can come
            // out slightly negative and the flag is 1.
            CellLocation currentCellLocation = (CellLocation) getCellLocationInfo().get(1);
            if (currentCellLocation != null && currentCellLocation instanceof GsmCellLocation) {
                result.add(((GsmCellLocation) currentCellLocation).getLac());
                result.add(((GsmCellLocation) currentCellLocation).getCid());
                if ((double) cellTs - (double) ((long) getCellLocationInfo().get(0)) <= 50000.0D / (double) maxSpeed) {
                    result.add(1);
                } else {
                    result.add(0);
                }
            }
        }

        return result;
    }

    /**
     * Same rules as getGsmCellInfo for a CDMA serving cell, returning [system ID, network ID, base
     * station ID, longitude, latitude, flag].
     */
    protected final List getCdmaCellInfo(float maxSpeed) {
        ArrayList result = new ArrayList();
        long cellTs = System.currentTimeMillis();
        if (Math.abs(maxSpeed) <= 1.0F) {
            maxSpeed = 1.0F;
        }

        // getCellLocationInfo is empty in airplane mode, even with a cell location at hand.
        if (hasCellLocation() && !getCellLocationInfo().isEmpty()) {
            CellLocation currentCellLocation = (CellLocation) getCellLocationInfo().get(1);
            if (currentCellLocation != null && currentCellLocation instanceof CdmaCellLocation) {
                CdmaCellLocation currentCdmaCellLocation = (CdmaCellLocation) currentCellLocation;
                result.add(currentCdmaCellLocation.getSystemId());
                result.add(currentCdmaCellLocation.getNetworkId());
                result.add(currentCdmaCellLocation.getBaseStationId());
                result.add(currentCdmaCellLocation.getBaseStationLongitude());
                result.add(currentCdmaCellLocation.getBaseStationLatitude());
                if ((double) cellTs - (double) ((long) getCellLocationInfo().get(0)) <= 50000.0D / (double) maxSpeed) {
                    result.add(1);
                } else {
                    result.add(0);
                }
            }
        }

        return result;
    }

    protected final List getCellLocationInfo() {
        List result;
        // Returns [cellTimestamp, cellLocation], or an empty list when airplane_mode_on is 1 or no
        // cell location is known; the stored location can still be null when hasCellLocation
        // trusts an unset field, so callers null-check index 1.
        if (Settings.System.getInt(context.getContentResolver(), "airplane_mode_on", 0) == 1) {
            result = new ArrayList();
        } else if (hasCellLocation()) {
            result = new ArrayList();
            result.add(cellTimestamp);
            result.add(cellLocation);
        } else {
            result = new ArrayList();
        }

        return result;
    }

    /**
     * When the SIM state is SIM_STATE_READY and the phone is in service, this trusts the
     * listener-updated cellLocation without polling. Otherwise it polls getCellLocation. A
     * non-null result refreshes cellLocation and cellTimestamp and returns true.
     */
    protected final boolean hasCellLocation() {
        boolean hasCellLocation = true;
        // This local shadows the field; only a non-null poll result is copied to the field.
        CellLocation cellLocation = null;
        if (telephonyManager == null || telephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY || !inService) {
            if (telephonyManager != null) {
                try {
                    cellLocation = telephonyManager.getCellLocation();
                } catch (Exception ignored) {
                }

                if (cellLocation != null) {
                    cellTimestamp = System.currentTimeMillis();
                    this.cellLocation = cellLocation;
                    hasCellLocation = true;
                    return hasCellLocation;
                }
            }

            // Reached when there is no telephony manager, or the poll gave null or threw.
            hasCellLocation = false;
        }

        return hasCellLocation;
    }

    /**
     * Returns the last NMEA timestamp scaled to exactly 13 digits, or 0 when none has arrived.
     */
    protected final long getGpsTimeMillis() {
        long nmea = nmeaTimestamp;
        long result = 0;
        if (nmea > 0) {
            result = nmea;

            // scale the timestamp to 13 digits (milliseconds)
            int len;
            // For example, 1234567890 (10 digits) is multiplied by 10 three times to
            // 1234567890000, while a 16-digit value is divided by 10 three times, losing its last
            // three digits.
            for (len = String.valueOf(result).length(); len != 13; len = String.valueOf(result).length()) {
                if (len > 13) {
                    result /= 10;
                } else {
                    result *= 10;
                }
            }
        }

        return result;
    }

    /**
     * Returns [timestamp, NMEA sentence]; with GPS off the sentence is empty and the stored NMEA
     * time is ignored.
     */
    protected final List getGpsInfo() {
        List result = new ArrayList();
        long timestamp = -1;
        String sentence = "";
        if (isGpsEnabled()) {
            timestamp = nmeaTimestamp;
            sentence = nmeaSentence;
        }

        // Without a usable NMEA time the clock is read in seconds.
        if (timestamp <= 0) {
            timestamp = System.currentTimeMillis() / 1000;
        }

        // Values above Integer.MAX_VALUE are divided by 1000, e.g. 1234567890123 becomes
        // 1234567890.
        if (timestamp > Integer.MAX_VALUE) {
            timestamp /= 1000;
        }

        result.add(timestamp);
        result.add(sentence);
        return result;
    }

    protected final boolean isGpsEnabled() {
        // Any exception from the location manager is reported as disabled.
        try {
            if (locationManager != null) {
                return locationManager.isProviderEnabled("gps");
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    protected final String getMacAddress() {
        // The device is re-queried only when the stored value is null, for example when the
        // constructor got null from WifiInfo; this also replaces wifiManager, and a null result is
        // returned as an empty string.
        if (macAddress == null && context != null) {
            wifiManager = (WifiManager) context.getSystemService("wifi");
            if (wifiManager != null && wifiManager.getConnectionInfo() != null) {
                macAddress = wifiManager.getConnectionInfo().getMacAddress();
                if (macAddress != null && macAddress.length() > 0) {
                    macAddress = macAddress.replace(":", "");
                }
            }
        }

        return macAddress != null ? macAddress : "";
    }

    /**
     * Set in the constructor and updated by PhoneStateMonitor each time the phone enters service;
     * 0 when the operator string could not be parsed.
     */
    protected final int getMcc() {
        return mcc;
    }

    protected final int getMnc() {
        return mnc;
    }

    /**
     * Read once in the constructor and never refreshed; 0 when the managers were unavailable.
     */
    protected final int getNetworkType() {
        return networkType;
    }

    protected final String getDeviceId() {
        // Retried lazily only for a null stored value, which also replaces telephonyManager with a
        // fresh lookup; null is returned as an empty string.
        if (deviceId == null && context != null) {
            telephonyManager = (TelephonyManager) context.getSystemService("phone");
            if (telephonyManager != null) {
                deviceId = telephonyManager.getDeviceId();
            }
        }

        return deviceId != null ? deviceId : "";
    }

    protected final String getSubscriberId() {
        // Same lazy retry as getDeviceId, for the subscriber ID.
        if (subscriberId == null && context != null) {
            telephonyManager = (TelephonyManager) context.getSystemService("phone");
            if (telephonyManager != null) {
                subscriberId = telephonyManager.getSubscriberId();
            }
        }

        return subscriberId != null ? subscriberId : "";
    }

    protected final String getDeviceModel() {
        if (deviceModel == null) {
            deviceModel = Build.MODEL;
        }

        return deviceModel != null ? deviceModel : "";
    }

    protected final String getPackageName() {
        if (packageName == null && context != null) {
            packageName = context.getPackageName();
        }

        return packageName != null ? packageName : "";
    }


    /**
     * The stored dBm value fits a byte, e.g. -83 stays -83; -128 is returned when no cell location
     * is known, and the check may poll the telephony manager.
     */
    protected final byte getSignalStrength() {
        return hasCellLocation() ? (byte) signalStrength : -128;
    }

    protected final Context getContext() {
        return context;
    }

    /**
     * Decided once in the constructor from the phone type; PhoneStateMonitor reads the same field
     * to pick CDMA or GSM signal handling.
     */
    protected final boolean isCdma() {
        return cdmaPhone;
    }

    /**
     * Reorders the list in place to hold one ScanResult per signal level, strongest first. Results
     * are keyed by level, so when two share a level the later one replaces the earlier, e.g.
     * levels [-70, -45, -70] end up as [-45, -70] with the second -70 entry kept.
     */
    private static void sortAndDedupe(List list) {
        if (list != null && list.size() > 0) {
            HashMap map = new HashMap();

            ScanResult scanResult;
            int i;
            for (i = 0; i < list.size(); ++i) {
                scanResult = (ScanResult) list.get(i);
                if (scanResult.SSID == null) {
                    // Null SSIDs are replaced with the text "null" on the ScanResult objects
                    // themselves, which the shared scanResults list also holds.
                    scanResult.SSID = "null";
                }

                map.put(scanResult.level, scanResult);
            }

            // Collections.reverseOrder sorts the Integer keys descending, so -45 dBm comes before
            // -70 dBm.
            TreeMap treeMap = new TreeMap(Collections.reverseOrder());
            treeMap.putAll(map);
            list.clear();

            for (Object o : treeMap.keySet()) {
                Integer integer = (Integer) o;
                list.add(treeMap.get(integer));
            }

            map.clear();
            treeMap.clear();
        }

    }
}
