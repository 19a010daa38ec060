package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * This app's version name.
 */
public class VersionInfo {
    private static VersionInfo instance;

    public static synchronized VersionInfo getInstance() {
        if (instance == null) {
            instance = new VersionInfo();
        }
        return instance;
    }

    public String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
