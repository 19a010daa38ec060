package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * System settings the app sends the user to (MIUI permissions, home defaults), the device checks
 * behind them, and what happens around an unlock.
 */
public class SettingsUtil {

	public static String getChannel(Context context) {
		return AppInfoUtils.getUmengChannel(context);
	}

	public static boolean hasEnoughSpace(File dir, long bytes) {
		// Space this process may use, which can be less than the free space; a dir that names no
		// partition gives 0, so any positive need fails.
		return dir.getUsableSpace() >= bytes;
	}

	private static String getSystemProperty(String name) {
		try {
			// SystemProperties is hidden from apps, so it is reached by reflection; any failure
			// counts as the property being unset.
			Object value = Class.forName("android.os.SystemProperties")
					.getMethod("get", String.class).invoke(null, name);
			return value == null ? null : value.toString();
		} catch (Exception e) {
			return null;
		}
	}

	private static boolean isMiui() {
		// Either check is enough: a Xiaomi device counts even without the property.
		return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)
				|| !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
	}

	/**
	 * MIUI keeps apps from drawing over others and from starting at boot until the user allows
	 * it, so the first-run guide leads there.
	 */
	public static boolean needsSettingsGuide() {
		return isMiui();
	}

	public static boolean isSettingDone(Context context) {
		// Only the overlay permission is checked, not starting at boot.
		return PackageQuery.canDrawOverlays(context);
	}

	public static boolean isAvailable() {
		return isMiui();
	}

	public static void start(Context context) {
		openSettings(context);
	}

	/**
	 * The MIUI permission editor for this app, or the app's system details page elsewhere.
	 */
	public static void openSettings(Context context) {
		Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
		intent.putExtra("extra_pkgname", context.getPackageName());
		// Tried on MIUI only; if it can't be started, the system details page for this app opens
		// instead.
		if (isMiui() && PackageQuery.startActivitySafely(context, intent)) {
			return;
		}
		Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.parse("package:" + context.getPackageName()));
		PackageQuery.startActivitySafely(context, details);
	}

	/**
	 * Opens the details of the current default home so its default can be cleared.
	 */
	public static void openHomeSettings(Context context) {
		ResolveInfo home = PackageQuery.getDefaultHome(context);
		// When no default home is found, the system home settings open instead.
		if (home != null) {
			Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
					Uri.parse("package:" + home.activityInfo.packageName));
			PackageQuery.startActivitySafely(context, details);
		} else {
			PackageQuery.startActivitySafely(context, new Intent(Settings.ACTION_HOME_SETTINGS));
		}
	}

	/**
	 * With home disabled, this app's launcher must take HOME: unless it already is the default,
	 * HOME is sent so the system asks which home to use.
	 */
	public static void applyDisableHome(Context context) {
		if (!PackageQuery.isDefaultHome(context)) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			// NEW_TASK because the context may not be an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PackageQuery.startActivitySafely(context, intent);
		}
		// Only an Activity context is finished, whether or not HOME was sent.
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}

	public static void openMissedCalls(Context context) {
		PackageQuery.openCallApp(context);
	}

	public static void openMessages(Context context) {
		PackageQuery.openSmsApp(context);
	}

	/**
	 * Starts the activity class with the given word as the intent's action.
	 */
	public static void startActivityWithAction(Context context, String className, String action) {
		Intent intent = new Intent(action);
		// The context's package is used, so only this app's activities can be named.
		intent.setClassName(context, className);
		PackageQuery.startActivitySafely(context, intent);
	}

	private static void vibrateIfEnabled(Context context) {
		if (AppPrefs.isVibrateEnabled(context)) {
			Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			if (vibrator != null) {
				vibrator.vibrate(50L);
			}
		}
	}

	/**
	 * Unlock without a password.
	 */
	public static void onUnlock(Context context) {
		vibrateIfEnabled(context);
		// The event ids tell the two kinds of unlock apart in the analytics; renaming one starts a
		// new count.
		MobclickAgent.onEvent(context, "unlock_slide");
	}

	/**
	 * Unlock after the pattern or the digits.
	 */
	public static void onNormalUnlock(Context context) {
		vibrateIfEnabled(context);
		MobclickAgent.onEvent(context, "unlock_password");
	}

	public static void openNotifySms(Context context) {
		PackageQuery.openSmsApp(context);
	}

	public static void openNotifyCall(Context context) {
		PackageQuery.openCallApp(context);
	}
}
