/*
 * Static wrappers over android.util.Log that drop any message below one shared minimum priority.
 * Each logging method ends in a Log call guarded by level <= that call's priority. The object
 * forms use the caller's simple class name as the tag and format text as "[message]:msg", and the
 * Call forms use "called" as msg.
 */
package com.telrara.screenlocker.utils;

import android.util.Log;

public class LogUtil {
	/**
	 * Compared against Log priorities, which rise VERBOSE < DEBUG < INFO < WARN < ERROR; at the
	 * default of DEBUG only verbose output is dropped.
	 */
	private static int level = Log.DEBUG;

	/**
	 * Example: setLevel(Log.WARN) silences the debug and info methods and keeps the warn and error
	 * ones.
	 */
	public static void setLevel(int level) {
		LogUtil.level = level;
	}

	public static void logDebug(String tag, String msg) {
		if (level <= Log.DEBUG) {
			Log.d(tag, msg);
		}
	}

	public static void logDebugCall(Object obj, String message){
		logDebugMessage(obj, message, "called");
	}

	public static void logDebugMessage(Object obj, String message, String msg) {
		// Example: logDebugMessage on a TextView with "load" and "done" logs the tag TextView and
		// the text "[load]:done".
		logDebug(obj.getClass().getSimpleName(), "[" + message + "]:" + msg);
	}

	public static void logInfo(String tag, String msg) {
		if (level <= Log.INFO) {
			Log.i(tag, msg);
		}
	}

	public static void logInfoCall(Object obj, String message){
		logInfoMessage(obj, message, "called");
	}

	public static void logInfoMessage(Object obj, String message, String msg) {
		logInfo(obj.getClass().getSimpleName(), "[" + message + "]:" + msg);
	}

	public static void logWarn(String tag, String msg) {
		if (level <= Log.WARN) {
			Log.w(tag, msg);
		}
	}

	public static void logWarnCall(Object obj, String message){
		logWarnMessage(obj, message, "called");
	}

	public static void logWarnMessage(Object obj, String message, String msg) {
		logWarn(obj.getClass().getSimpleName(), "[" + message + "]:" + msg);
	}

	public static void logError(String tag, String msg) {
		if (level <= Log.ERROR) {
			Log.e(tag, msg);
		}
	}

	public static void logWarnThrowable(String tag, String msg, Throwable tr) {
		if (level <= Log.WARN) {
			Log.w(tag, msg, tr);
		}
	}

	public static void logErrorCall(Object obj, String message){
		logErrorMessage(obj, message, "called");
	}

	public static void logErrorMessage(Object obj, String message, String msg) {
		logError(obj.getClass().getSimpleName(), "[" + message + "]:" + msg);
	}

	public static void log(Object obj, String message) {
		logDebugCall(obj, message);
	}

	public static void log(Object obj, String message, String msg) {
		logDebugMessage(obj, message, msg);
	}

	public static void d(String tag, String msg) {
		logDebug(tag, msg);
	}

	public static void d(Object obj, String msg) {
		logDebug(obj.getClass().getSimpleName(), msg);
	}

	public static void d(Object obj, String message, String msg) {
		logDebugMessage(obj, message, msg);
	}

	public static void e(String tag, String msg) {
		logError(tag, msg);
	}

	/**
	 * Checks the level itself, since the class has no logVerbose method to delegate to.
	 */
	public static void verbose(Object obj, String message, String msg) {
		if (level <= Log.VERBOSE) {
			Log.v(obj.getClass().getSimpleName(), "[" + message + "]:" + msg);
		}
	}

	public static void info(Object obj, String message, String msg) {
		logInfoMessage(obj, message, msg);
	}

	public static void logInfo(Object obj, String msg) {
		logInfo(obj.getClass().getSimpleName(), msg);
	}

	public static void logTagged(String tag, String msg) {
		logInfo(tag, msg);
	}

	public static void logWarning(Object obj, String message) {
		logWarnCall(obj, message);
	}

	public static void logWarningMessage(Object obj, String message, String msg) {
		logWarnMessage(obj, message, msg);
	}

	/**
	 * Declared native, so calling it requires the native library that implements it to be loaded.
	 */
	public static native void setNativeLogLevel(int level);
}
