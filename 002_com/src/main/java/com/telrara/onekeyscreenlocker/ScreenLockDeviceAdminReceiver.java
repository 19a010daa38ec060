package com.telrara.onekeyscreenlocker;

import android.app.admin.DeviceAdminReceiver;

/**
 * The device-admin component that MainActivity activates to lock the screen.
 */
public class ScreenLockDeviceAdminReceiver extends DeviceAdminReceiver {
}
