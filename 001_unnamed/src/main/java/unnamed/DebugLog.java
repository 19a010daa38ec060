package unnamed;

import com.telrara.screenlocker.utils.LogUtil;

/**
 * Debug output tagged with the caller's class; d and trace add the calling method's name.
 */
public class DebugLog {

	private static String callerMethod() {
		StackTraceElement[] stack = new Throwable().getStackTrace();
		// Index 0 is callerMethod, 1 the public logger and 2 its caller. A shorter stack yields an
		// empty name.
		return stack.length > 2 ? stack[2].getMethodName() : "";
	}

	private static String tag(Object obj) {
		// obj must not be null; only its simple class name is used.
		return obj.getClass().getSimpleName();
	}

	public static void log(Object obj, String msg) {
		LogUtil.logDebug(tag(obj), msg);
	}

	public static void d(Object obj) {
		LogUtil.logDebug(tag(obj), "[" + callerMethod() + "]");
	}

	public static void d(Object obj, String msg) {
		LogUtil.logDebug(tag(obj), "[" + callerMethod() + "]:" + msg);
	}

	public static void trace(Object obj) {
		LogUtil.logDebug(tag(obj), "[" + callerMethod() + "]");
	}

	public static void trace(Object obj, String msg) {
		LogUtil.logDebug(tag(obj), "[" + callerMethod() + "]:" + msg);
	}
}
