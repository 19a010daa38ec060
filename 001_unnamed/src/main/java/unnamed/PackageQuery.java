package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.CallLog;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.telrara.screenlocker.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Questions to the package manager and the system (launchers, default home, running services,
 * status bar) and the starts of other apps that the lock screen and the settings need.
 */
public class PackageQuery {

	private static final String CALCULATOR_MARKET_URI = "market://search?q=calculator";

	public static boolean isLockEnabled(Context context) {
		return AppPrefs.isLockEnabled(context);
	}

	public static ComponentName getComponentName(Context context, String className) {
		return new ComponentName(context, className);
	}

	public static boolean isServiceRunning(Context context, ComponentName component) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (am == null) {
			return false;
		}
		// Integer.MAX_VALUE keeps the list from being cut short. From Android 8.0 on, this lists
		// only the caller's own services.
		List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
		if (services == null) {
			return false;
		}
		for (ActivityManager.RunningServiceInfo info : services) {
			if (component.equals(info.service)) {
				return true;
			}
		}
		return false;
	}

	public static boolean startActivitySafely(Context context, Intent intent) {
		// Starting from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws, so the flag
		// is added.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			LogUtil.logWarnMessage(context, "startActivitySafely", "no activity for " + intent);
		} catch (SecurityException e) {
			LogUtil.logWarnMessage(context, "startActivitySafely", "not allowed: " + intent);
		}
		return false;
	}

	public static boolean launchPackage(Context context, String packageName) {
		if (TextUtils.isEmpty(packageName)) {
			return false;
		}
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent == null) {
			return false;
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return startActivitySafely(context, intent);
	}

	public static boolean launchApp(Context context, String packageName, String className) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setClassName(packageName, className);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return startActivitySafely(context, intent);
	}

	/**
	 * Starts the first home screen that is not this app's own launcher.
	 */
	public static boolean launchDefaultHome(Context context) {
		for (ResolveInfo info : queryHomeApps(context)) {
			// The first match in the package manager's order is taken; this app's own home is
			// never started.
			if (!info.activityInfo.packageName.equals(context.getPackageName())) {
				return launchApp(context, info.activityInfo.packageName, info.activityInfo.name);
			}
		}
		return false;
	}

	public static boolean openSmsApp(Context context) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_APP_MESSAGING);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (startActivitySafely(context, intent)) {
			return true;
		}
		// Fallback for devices where no app handles CATEGORY_APP_MESSAGING.
		Intent fallback = new Intent(Intent.ACTION_VIEW);
		fallback.setType("vnd.android-dir/mms-sms");
		fallback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return startActivitySafely(context, fallback);
	}

	public static boolean openCallApp(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setType(CallLog.Calls.CONTENT_TYPE);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (startActivitySafely(context, intent)) {
			return true;
		}
		// ACTION_DIAL only opens the dialer and needs no call permission.
		Intent dial = new Intent(Intent.ACTION_DIAL);
		dial.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return startActivitySafely(context, dial);
	}

	public static boolean openCameraApp(Context context) {
		Intent intent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return startActivitySafely(context, intent);
	}

	private static Intent getCalculatorIntent() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_APP_CALCULATOR);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	private static Context getApplicationContext() {
		try {
			// Reflection on a hidden API; any failure gives null, and hasCalculator then reports
			// false.
			return (Context) Class.forName("android.app.ActivityThread")
					.getMethod("currentApplication").invoke(null);
		} catch (Exception e) {
			return null;
		}
	}

	public static boolean hasCalculator() {
		Context context = getApplicationContext();
		// With several calculators, resolveActivity returns the system chooser, which is still
		// non-null.
		return context != null
				&& context.getPackageManager().resolveActivity(getCalculatorIntent(), 0) != null;
	}

	public static boolean openCalculator(Context context) {
		return startActivitySafely(context, getCalculatorIntent());
	}

	public static boolean downloadCalculator(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(CALCULATOR_MARKET_URI));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return startActivitySafely(context, intent);
	}

	private static Object getStatusBarService(Context context) {
		// Hidden service name; the result may be null, and invokeStatusBar then does nothing.
		return context.getSystemService("statusbar");
	}

	private static void invokeStatusBar(Context context, String method) {
		Object service = getStatusBarService(context);
		if (service == null) {
			return;
		}
		try {
			// A no-argument method looked up by name; failures are only logged.
			service.getClass().getMethod(method).invoke(service);
		} catch (Exception e) {
			LogUtil.logWarnMessage(context, "invokeStatusBar", method + " failed: " + e);
		}
	}

	public static void collapseStatusBar(Context context) {
		// Android 4.2 (API 17) renamed collapse to collapsePanels.
		invokeStatusBar(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? "collapsePanels" : "collapse");
	}

	/**
	 * Home needs no relock from the service during a call, or when this app's launcher is the
	 * default home (it relocks by itself).
	 */
	public static boolean shouldSkipRelock(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Ringing and off-hook both count as a call.
		if (tm != null && tm.getCallState() != TelephonyManager.CALL_STATE_IDLE) {
			return true;
		}
		return isDefaultHome(context);
	}

	public static void prepareRelock(Context context) {
		collapseStatusBar(context);
	}

	private static Intent getHomeIntent() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		return intent;
	}

	/**
	 * The home screen that HOME starts without asking, or null when there is none (the chooser).
	 */
	public static ResolveInfo getDefaultHome(Context context) {
		ResolveInfo info = context.getPackageManager().resolveActivity(getHomeIntent(),
				PackageManager.MATCH_DEFAULT_ONLY);
		// The "android" package here is the chooser, which means no default home has been chosen.
		if (info == null || info.activityInfo == null || "android".equals(info.activityInfo.packageName)) {
			return null;
		}
		return info;
	}

	public static boolean isDefaultHome(Context context) {
		ResolveInfo info = getDefaultHome(context);
		return info != null && context.getPackageName().equals(info.activityInfo.packageName);
	}

	/**
	 * Every home screen installed.
	 */
	public static List<ResolveInfo> queryHomeApps(Context context) {
		// Copied, so callers may change the list.
		return new ArrayList<ResolveInfo>(context.getPackageManager().queryIntentActivities(getHomeIntent(), 0));
	}

	public static List<ResolveInfo> queryLauncherActivities(Context context) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		return new ArrayList<ResolveInfo>(context.getPackageManager().queryIntentActivities(intent, 0));
	}

	public static List<ResolveInfo> queryLauncherApps(Context context) {
		return queryLauncherActivities(context);
	}

	public static String getAppName(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		try {
			return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
		} catch (PackageManager.NameNotFoundException e) {
			return packageName;
		}
	}

	public static Drawable getAppIcon(Context context, String packageName) {
		try {
			return context.getPackageManager().getApplicationIcon(packageName);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		return AppInfoHelper.isAppInstalled(context, packageName);
	}

	/**
	 * Package names of the stored lock-screen shortcuts, in order.
	 */
	public static List<String> loadWhiteList(Context context) {
		List<String> names = new ArrayList<String>();
		// Expected shape: a JSON array of objects with a "pkgName" key. Non-object items are
		// skipped, and malformed JSON gives an empty list.
		String data = AppPrefs.getWhiteListJson(context);
		if (TextUtils.isEmpty(data)) {
			return names;
		}
		try {
			JSONArray json = new JSONArray(data);
			for (int i = 0; i < json.length(); i++) {
				JSONObject object = json.optJSONObject(i);
				if (object != null) {
					names.add(object.optString("pkgName"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return names;
	}

	/**
	 * The shortcuts before the user picks any: the phone, messages, browser and camera apps that
	 * are installed.
	 */
	public static List<AppEntry> getDefaultAppEntries(Context context) {
		List<AppEntry> entries = new ArrayList<AppEntry>();
		Intent dial = new Intent(Intent.ACTION_DIAL);
		Intent sms = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_MESSAGING);
		Intent browser = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_BROWSER);
		Intent camera = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
		PackageManager pm = context.getPackageManager();
		List<String> added = new ArrayList<String>();
		for (Intent intent : new Intent[]{dial, sms, browser, camera}) {
			ResolveInfo info = pm.resolveActivity(intent, 0);
			// Skips intents with no app, the chooser, and apps already added, so one app fills at
			// most one slot. Order: dial, messages, browser, camera.
			if (info == null || info.activityInfo == null
					|| "android".equals(info.activityInfo.packageName)
					|| added.contains(info.activityInfo.packageName)) {
				continue;
			}
			added.add(info.activityInfo.packageName);
			String name = String.valueOf(info.loadLabel(pm));
			entries.add(new AppEntry(context, 0, name, info.activityInfo.packageName, info.activityInfo.name));
		}
		return entries;
	}

	public static boolean hasRoot(Context context) {
		// Only the presence of an su file in one of these paths counts.
		String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su"};
		for (String path : paths) {
			if (new File(path).exists()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The adapt-MIUI row: shown on MIUI only.
	 */
	public static boolean isMiui() {
		return SettingsUtil.isAvailable();
	}

	/**
	 * Whether this app may draw over other apps, the permission the MIUI row asks for.
	 */
	public static boolean canDrawOverlays(Context context) {
		// Before Android 6.0 this permission is granted at install, hence true.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return Settings.canDrawOverlays(context);
		}
		return true;
	}
}
