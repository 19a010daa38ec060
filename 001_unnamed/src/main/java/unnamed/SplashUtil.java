package unnamed;

import android.content.Context;

/**
 * Settings under the names the home screen and the lock-screen listeners use; all kept by AppPrefs.
 */
public class SplashUtil {

	public static boolean isLockerEnabled(Context context) {
		return AppPrefs.isLockEnabled(context);
	}

	public static boolean isLockEnabled(Context context) {
		return AppPrefs.isLockEnabled(context);
	}

	public static void setLockerEnabled(Context context, boolean enabled) {
		AppPrefs.setLockEnabled(context, enabled);
	}

	public static void setLockEnabled(Context context, boolean enabled) {
		AppPrefs.setLockEnabled(context, enabled);
	}

	public static int getLockType(Context context) {
		return AppPrefs.getLockType(context);
	}

	public static int getUnlockType(Context context) {
		return AppPrefs.getLockType(context);
	}

	public static int getUnlockMode(Context context) {
		return AppPrefs.getLockType(context);
	}

	public static void setLockType(Context context, int type) {
		AppPrefs.setLockType(context, type);
	}

	public static void setUnlockMode(Context context, int type) {
		AppPrefs.setLockType(context, type);
	}

	public static String getPatternPassword(Context context) {
		return AppPrefs.getPattern(context);
	}

	public static String getDigitPassword(Context context) {
		return AppPrefs.getDigitPassword(context);
	}

	public static String getSafeQuestion(Context context) {
		return AppPrefs.getSafeQuestion(context);
	}

	public static String getQuestion(Context context) {
		return AppPrefs.getSafeQuestion(context);
	}

	public static String getSafeAnswer(Context context) {
		return AppPrefs.getSafeAnswer(context);
	}

	public static boolean shouldSetSafeQuestion(Context context) {
		return AppPrefs.isSafeQuestionEnabled(context);
	}

	public static boolean isVibrateEnabled(Context context) {
		return AppPrefs.isVibrateEnabled(context);
	}

	public static void setVibrateEnabled(Context context, boolean enabled) {
		AppPrefs.setVibrateEnabled(context, enabled);
	}

	public static boolean isUnlockSoundEnabled(Context context) {
		return AppPrefs.isUnlockSoundEnabled(context);
	}

	public static void setUnlockSoundEnabled(Context context, boolean enabled) {
		AppPrefs.setUnlockSoundEnabled(context, enabled);
	}

	public static String getLauncherLabel(Context context) {
		return AppPrefs.getDefaultLauncherName(context);
	}

	public static void setLauncherLabel(Context context, String label) {
		AppPrefs.setLauncherLabel(context, label);
	}

	public static void setLauncherPackage(Context context, String packageName) {
		AppPrefs.setLauncherPackageName(context, packageName);
	}

	public static void setLauncherActivity(Context context, String className) {
		AppPrefs.setLauncherClassName(context, className);
	}

	public static void setDisableHome(Context context, boolean disable) {
		AppPrefs.setDisableHomeFlag(context, disable);
	}

	public static void setTipClosed(Context context, boolean closed) {
		AppPrefs.setTipClosed(context, closed);
	}

	public static boolean shouldShowGuide(Context context) {
		return AppPrefs.shouldShowGuide(context);
	}

	public static void setShowGuide(Context context, boolean show) {
		AppPrefs.setShowGuide(context, show);
	}

	public static void setServiceEnabled(Context context, boolean enabled) {
		AppPrefs.setServiceEnabled(context, enabled);
	}

	public static void setNotificationAppsOpened(Context context, boolean opened) {
		AppPrefs.setNotificationAppsOpened(context, opened);
	}

	public static void setLockMode(Context context, int mode) {
		AppPrefs.setLockMode(context, mode);
	}

	public static void setRelockPending(Context context, boolean pending) {
		AppPrefs.setRelockPending(context, pending);
	}

	public static void setDebugMode(Context context, boolean debug) {
		AppPrefs.setDebugMode(context, debug);
	}
}
