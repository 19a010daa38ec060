/*
 * Starts with no UI of its own and routes each launch. With disable-home set it opens
 * SlDisableHomeActivity. Otherwise, a locker status of 0 starts the saved launcher component or
 * the default home, and any other status hands off to SlActivity.relock.
 */
package com.telrara.screenlocker.lock;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.telrara.screenlocker.utils.LogUtil;

import unnamed.AppPrefs;
import unnamed.PackageQuery;

public class SlLauncher extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int isUnlocking = SlService.getCurrentLockerStatus();
        boolean isDisableHome = AppPrefs.isDisableHome(this);
        String packageName = AppPrefs.getLauncherPackageName(this);
        String className = AppPrefs.getLauncherClassName(this);

        LogUtil.d(this, "onCreate", "---status=" + isUnlocking + ", disablehome=" + isDisableHome + ", pName=" + packageName + ", aName=" + className);
        if (!isDisableHome) {
            // Both the package and class name must be stored, or the default home is used instead.
            if (isUnlocking == 0) {
                if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(className))
                    PackageQuery.launchApp(this, packageName, className);
                else
                    PackageQuery.launchDefaultHome(this);
            } else
                SlActivity.relock(this);
        } else {
            SlDisableHomeActivity.start(this);
        }

        // Runs on every path, so this activity never stays on screen.
        finish();
    }
}
