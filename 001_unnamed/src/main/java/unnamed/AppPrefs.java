package unnamed;

import android.content.Context;

/**
 * The app's settings, one key each, stored through the multiprocess preferences provider so the
 * lock service and the screens read the same values.
 */
public class AppPrefs {

	/**
	 * The key strings are what is stored, so renaming one loses the values saved under the old
	 * name.
	 */
	static final String KEY_LOCK_ENABLED = "lockEnabled";
	static final String KEY_UNLOCK_TYPE = "unlockType";
	static final String KEY_PATTERN = "patternPassword";
	static final String KEY_DIGIT_PASSWORD = "digitPassword";
	static final String KEY_SAFE_QUESTION = "safeQuestion";
	static final String KEY_SAFE_ANSWER = "safeAnswer";
	static final String KEY_SAFE_QUESTION_ENABLED = "safeQuestionEnabled";
	static final String KEY_VIBRATE = "vibrateEnabled";
	static final String KEY_UNLOCK_SOUND = "unlockSoundEnabled";
	static final String KEY_LAUNCHER_LABEL = "launcherLabel";
	static final String KEY_LAUNCHER_PACKAGE = "launcherPackage";
	static final String KEY_LAUNCHER_ACTIVITY = "launcherActivity";
	static final String KEY_DISABLE_HOME = "disableHome";
	static final String KEY_TIP_CLOSED = "tipClosed";
	static final String KEY_SHOW_GUIDE = "showGuide";
	static final String KEY_CALL_COUNT = "missedCallCount";
	static final String KEY_SMS_COUNT = "unreadSmsCount";
	static final String KEY_SERVICE_ENABLED = "foregroundServiceEnabled";
	static final String KEY_NOTIFICATION_APPS_OPENED = "notificationAppsOpened";
	static final String KEY_DOT_SEEN = "settingsDotSeen";
	static final String KEY_LIST_JSON = "notificationAppsJson";
	static final String KEY_WHITE_LIST_JSON = "whiteListJson";
	static final String KEY_WEATHER_STATUS = "weatherStatus";
	static final String KEY_WEATHER_TEMP = "weatherTemp";
	static final String KEY_WEATHER_UPDATE_TIME = "weatherUpdateTime";
	static final String KEY_LOCK_DELAY = "lockDelay";
	static final String KEY_RELOCK_SCHEDULE = "relockScheduleEnabled";
	static final String KEY_RELOCK_MODE = "relockMode";
	static final String KEY_LAST_RELOCK_TIME = "lastRelockTime";
	static final String KEY_LOCK_MODE = "lockMode";
	static final String KEY_RELOCK_PENDING = "relockPending";
	static final String KEY_DEBUG_MODE = "debugMode";

	/**
	 * A new reader and token are built on every call; nothing is held between calls.
	 */
	private static PreferencesReader reader(Context context) {
		return new PreferencesReader(context, new PreferencesToken());
	}

	private static PreferencesEditor editor(Context context) {
		return reader(context).createEditor();
	}

	/**
	 * Each accessor below passes its own default, so a key's fallback sits next to its name.
	 */
	public static String getString(Context context, String key, String defaultV) {
		return reader(context).getString(key, defaultV);
	}

	public static void putString(Context context, String key, String value) {
		editor(context).putString(key, value).apply();
	}

	public static int getInt(Context context, String key, int defaultV) {
		return reader(context).getInt(key, defaultV);
	}

	public static void putInt(Context context, String key, int value) {
		editor(context).putInt(key, value).apply();
	}

	public static long getLong(Context context, String key, long defaultV) {
		return reader(context).getLong(key, defaultV);
	}

	public static void putLong(Context context, String key, long value) {
		editor(context).putLong(key, value).apply();
	}

	public static boolean getBoolean(Context context, String key, boolean defaultV) {
		return reader(context).getBoolean(key, defaultV);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		editor(context).putBoolean(key, value).apply();
	}

	// locker on/off
	public static boolean isLockEnabled(Context context) {
		// Defaults to on, so locking applies before any setting is saved.
		return getBoolean(context, KEY_LOCK_ENABLED, true);
	}

	/**
	 * Reads the same key as isLockEnabled.
	 */
	public static boolean isLockerEnabled(Context context) {
		return isLockEnabled(context);
	}

	public static void setLockEnabled(Context context, boolean enabled) {
		putBoolean(context, KEY_LOCK_ENABLED, enabled);
	}

	// unlock type: 0 slide, 1 pattern, 2 digits
	public static int getLockType(Context context) {
		return getInt(context, KEY_UNLOCK_TYPE, 0);
	}

	/**
	 * getLockerType and getUnlockMode both read KEY_UNLOCK_TYPE, the same value as getLockType.
	 */
	public static int getLockerType(Context context) {
		return getLockType(context);
	}

	public static int getUnlockMode(Context context) {
		return getLockType(context);
	}

	public static void setLockType(Context context, int type) {
		putInt(context, KEY_UNLOCK_TYPE, type);
	}

	public static String getPattern(Context context) {
		return getString(context, KEY_PATTERN, "");
	}

	public static void setPattern(Context context, String pattern) {
		putString(context, KEY_PATTERN, pattern);
	}

	public static String getDigitPassword(Context context) {
		return getString(context, KEY_DIGIT_PASSWORD, "");
	}

	/**
	 * Reads the digit password key.
	 */
	public static String getPassword(Context context) {
		return getDigitPassword(context);
	}

	public static void setDigitPassword(Context context, String password) {
		putString(context, KEY_DIGIT_PASSWORD, password);
	}

	public static String getSafeQuestion(Context context) {
		return getString(context, KEY_SAFE_QUESTION, "");
	}

	/**
	 * Reads the same key as getSafeQuestion.
	 */
	public static String getSecurityQuestion(Context context) {
		return getSafeQuestion(context);
	}

	public static void setSafeQuestion(Context context, String question) {
		putString(context, KEY_SAFE_QUESTION, question);
	}

	public static String getSafeAnswer(Context context) {
		return getString(context, KEY_SAFE_ANSWER, "");
	}

	public static void setSafeAnswer(Context context, String answer) {
		putString(context, KEY_SAFE_ANSWER, answer);
	}

	// whether setting a safe question is offered after unlocking
	public static boolean isSafeQuestionEnabled(Context context) {
		return getBoolean(context, KEY_SAFE_QUESTION_ENABLED, true);
	}

	public static void setSafeQuestionEnabled(Context context, boolean enabled) {
		putBoolean(context, KEY_SAFE_QUESTION_ENABLED, enabled);
	}

	/**
	 * True exactly when the safe question is switched off; it reads no password key.
	 */
	public static boolean isPasswordLock(Context context) {
		return !isSafeQuestionEnabled(context);
	}

	// vibrate row
	public static boolean isVibrateEnabled(Context context) {
		return getBoolean(context, KEY_VIBRATE, true);
	}

	/**
	 * Reads the vibrate key, so it follows setVibrateEnabled.
	 */
	public static boolean isNotificationShown(Context context) {
		return isVibrateEnabled(context);
	}

	public static void setVibrateEnabled(Context context, boolean enabled) {
		putBoolean(context, KEY_VIBRATE, enabled);
	}

	// unlock sound row
	public static boolean isUnlockSoundEnabled(Context context) {
		return getBoolean(context, KEY_UNLOCK_SOUND, true);
	}

	/**
	 * Reads the unlock sound key, so it follows setUnlockSoundEnabled.
	 */
	public static boolean isFloatShown(Context context) {
		return isUnlockSoundEnabled(context);
	}

	public static void setUnlockSoundEnabled(Context context, boolean enabled) {
		putBoolean(context, KEY_UNLOCK_SOUND, enabled);
	}

	// launcher started by the home key
	public static String getDefaultLauncherName(Context context) {
		// Reads the label key written by setLauncherLabel.
		return getString(context, KEY_LAUNCHER_LABEL, "");
	}

	public static void setLauncherLabel(Context context, String label) {
		putString(context, KEY_LAUNCHER_LABEL, label);
	}

	public static String getLauncherPackageName(Context context) {
		return getString(context, KEY_LAUNCHER_PACKAGE, "");
	}

	public static void setLauncherPackageName(Context context, String packageName) {
		putString(context, KEY_LAUNCHER_PACKAGE, packageName);
	}

	public static String getLauncherClassName(Context context) {
		return getString(context, KEY_LAUNCHER_ACTIVITY, "");
	}

	public static void setLauncherClassName(Context context, String className) {
		putString(context, KEY_LAUNCHER_ACTIVITY, className);
	}

	/**
	 * False unless setDisableHomeFlag(true) has been called.
	 */
	public static boolean isDisableHome(Context context) {
		return getBoolean(context, KEY_DISABLE_HOME, false);
	}

	public static void setDisableHomeFlag(Context context, boolean disable) {
		putBoolean(context, KEY_DISABLE_HOME, disable);
	}

	// lock-screen guide tip
	public static boolean isTipClosed(Context context) {
		return getBoolean(context, KEY_TIP_CLOSED, false);
	}

	public static void setTipClosed(Context context, boolean closed) {
		putBoolean(context, KEY_TIP_CLOSED, closed);
	}

	// first-run guide of the home screen
	public static boolean shouldShowGuide(Context context) {
		// Starts true, so the guide shows until false is stored.
		return getBoolean(context, KEY_SHOW_GUIDE, true);
	}

	public static void setShowGuide(Context context, boolean show) {
		putBoolean(context, KEY_SHOW_GUIDE, show);
	}

	/**
	 * Zero when never stored; no counting happens here, only the last written value is returned.
	 */
	public static int getMissedCallCount(Context context) {
		return getInt(context, KEY_CALL_COUNT, 0);
	}

	/**
	 * getCallCount and setCallCount use the same key as the missed call methods.
	 */
	public static int getCallCount(Context context) {
		return getMissedCallCount(context);
	}

	public static void setMissedCallCount(Context context, int count) {
		putInt(context, KEY_CALL_COUNT, count);
	}

	public static void setCallCount(Context context, int count) {
		setMissedCallCount(context, count);
	}

	public static int getUnreadSmsCount(Context context) {
		return getInt(context, KEY_SMS_COUNT, 0);
	}

	/**
	 * getSmsCount and setSmsCount use the same key as the unread SMS methods.
	 */
	public static int getSmsCount(Context context) {
		return getUnreadSmsCount(context);
	}

	public static void setUnreadSmsCount(Context context, int count) {
		putInt(context, KEY_SMS_COUNT, count);
	}

	public static void setSmsCount(Context context, int count) {
		setUnreadSmsCount(context, count);
	}

	// notification bar row: the service's foreground notification
	public static boolean isServiceEnabled(Context context) {
		return getBoolean(context, KEY_SERVICE_ENABLED, true);
	}

	/**
	 * Same key as isServiceEnabled, which defaults to on.
	 */
	public static boolean isForegroundEnabled(Context context) {
		return isServiceEnabled(context);
	}

	public static void setServiceEnabled(Context context, boolean enabled) {
		putBoolean(context, KEY_SERVICE_ENABLED, enabled);
	}

	// the notification apps screen (API 18+) has been opened once
	public static boolean hasOverlay(Context context) {
		// Reads the flag written by setNotificationAppsOpened; false until it is set.
		return getBoolean(context, KEY_NOTIFICATION_APPS_OPENED, false);
	}

	public static void setNotificationAppsOpened(Context context, boolean opened) {
		putBoolean(context, KEY_NOTIFICATION_APPS_OPENED, opened);
	}

	public static boolean isDotSeen(Context context) {
		return getBoolean(context, KEY_DOT_SEEN, false);
	}

	public static void setDotSeen(Context context, boolean seen) {
		putBoolean(context, KEY_DOT_SEEN, seen);
	}

	public static String getListJson(Context context) {
		// Defaults to an empty JSON array, so a parser gets a valid list before anything is saved.
		return getString(context, KEY_LIST_JSON, "[]");
	}

	public static void putListJson(Context context, String json) {
		putString(context, KEY_LIST_JSON, json);
	}

	public static String getWhiteListJson(Context context) {
		// Unlike the list JSON, this defaults to an empty string rather than an array, so callers
		// must handle that case before parsing.
		return getString(context, KEY_WHITE_LIST_JSON, "");
	}

	public static void setWhiteListJson(Context context, String json) {
		putString(context, KEY_WHITE_LIST_JSON, json);
	}

	public static String getWeatherStatus(Context context) {
		return getString(context, KEY_WEATHER_STATUS, "");
	}

	public static void setWeatherStatus(Context context, String status) {
		putString(context, KEY_WEATHER_STATUS, status);
	}

	public static String getWeatherTemp(Context context) {
		return getString(context, KEY_WEATHER_TEMP, "");
	}

	public static void setWeatherTemp(Context context, String temp) {
		putString(context, KEY_WEATHER_TEMP, temp);
	}

	public static long getWeatherUpdateTime(Context context) {
		// Zero when no update time has been stored.
		return getLong(context, KEY_WEATHER_UPDATE_TIME, 0L);
	}

	public static void setWeatherUpdateTime(Context context, long time) {
		putLong(context, KEY_WEATHER_UPDATE_TIME, time);
	}

	// time in ms after screen off before the lock screen comes up
	public static long getLockDelay(Context context) {
		// Defaults to 5000 ms, that is 5 seconds, when no delay has been stored.
		return getLong(context, KEY_LOCK_DELAY, 5000L);
	}

	/**
	 * The relock values all default to off or 0 when unset.
	 */
	public static boolean isRelockScheduleEnabled(Context context) {
		return getBoolean(context, KEY_RELOCK_SCHEDULE, false);
	}

	public static int getRelockMode(Context context) {
		return getInt(context, KEY_RELOCK_MODE, 0);
	}

	public static long getLastRelockTime(Context context) {
		return getLong(context, KEY_LAST_RELOCK_TIME, 0L);
	}

	// wallpaper kind last applied: 0 package, 1 static picture
	public static int getLockMode(Context context) {
		return getInt(context, KEY_LOCK_MODE, 0);
	}

	public static void setLockMode(Context context, int mode) {
		putInt(context, KEY_LOCK_MODE, mode);
	}

	// the applied wallpaper is in use (and kept by the delete tasks) while the locker is on
	public static boolean getCanDelete(Context context) {
		return isLockEnabled(context);
	}

	public static void setRelockPending(Context context, boolean pending) {
		putBoolean(context, KEY_RELOCK_PENDING, pending);
	}

	public static void setDebugMode(Context context, boolean debug) {
		putBoolean(context, KEY_DEBUG_MODE, debug);
	}
}
