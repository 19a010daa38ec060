/*
 * Reads app-level facts from the package manager: version code and name, manifest meta-data, and a
 * version number stored in a file under a given cache directory. getAppInfo caches the
 * ApplicationInfo in a static field on its first success. getEngineVersionCode, getMetaData and
 * the channel checks all go through that cached value. The channel check also keeps its first
 * answer in a static tri-state field, so it is worked out once per process.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class AppInfoUtils {
	/**
	 * Null until the first successful lookup. A failed lookup leaves it null, so the next call
	 * tries again.
	 */
	private static ApplicationInfo appInfo = null;
	private static int STATE_UNKNOWN = 0;
	private static int STATE_NO = 1;
	private static int STATE_YES = 2;
	/**
	 * Starts at STATE_UNKNOWN and is set once to STATE_YES or STATE_NO by the first isMeizuFlyme
	 * call. Later calls reuse it.
	 */
	private static int meizuState = STATE_UNKNOWN;

	/**
	 * Reads one int from the named file in cacheDir through DataStreamReader. Returns 0 if the
	 * file is absent or if opening or reading throws.
	 */
	public static int readSavedVersion(String cacheDir) {
		File file = new File(cacheDir, "adklwp.lwp");
		int version = 0;
		if (file.exists() == true) {
			FileInputStream in = null;
			DataStreamReader read = null;
			try {
				in = new FileInputStream(file);
				read = new DataStreamReader(in);
				version = read.readInt();
				read.close();
				in.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return version;
	}

	public static boolean isLocalVersionUpToDate(Context context, String cacheDir) {
		final int versionCode = readSavedVersion(cacheDir);
		// True when the saved number does not exceed the engine code. A missing file reads as 0,
		// so it passes against any non-negative engine code.
		return versionCode <= getEngineVersionCode(context);
	}

	public static ApplicationInfo getAppInfo(Context context) {
		if (appInfo == null) {
			try {
				appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
						PackageManager.GET_META_DATA | PackageManager.GET_SHARED_LIBRARY_FILES);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return appInfo;
	}

	public static int getEngineVersionCode(Context context) {
		ApplicationInfo appInfo = getAppInfo(context);
		// 取不到应用信息时，使用应用自身的版本号
		if (appInfo == null)
			return getVersionCode(context);
		else
			return appInfo.metaData.getInt("ENGINE_VERSION_CODE");
	}

	public static String getMetaData(Context context, String metaKey) {
		ApplicationInfo appInfo = getAppInfo(context);
		if (appInfo == null)
			return null;
		// String.valueOf turns an absent key's null into the text "null", so callers get a
		// non-null string whenever the info exists.
		return String.valueOf(appInfo.metaData.get(metaKey));
	}

	public static String getUmengChannel(Context context) {
		return getMetaData(context, "UMENG_CHANNEL");
	}

	public static boolean isMeizuChannel(Context context) {
		String channel = getUmengChannel(context);
		if (channel == null)
			return false;
		return channel.equals("meizu");
	}

	public static boolean isMeizuFlyme(Context context) {
		// The first call decides from the channel value alone and stores the result. The device
		// brand is not consulted here.
		if (meizuState == STATE_UNKNOWN) {
			if (isMeizuChannel(context)) {
				// 魅族渠道
				meizuState = STATE_YES;
			} else {
				// 非魅族渠道
				meizuState = STATE_NO;
			}
		}

		if (meizuState == STATE_NO) {
			return false;
		} else if (meizuState == STATE_YES) {
			return true;
		}

		return false;
	}

	public static boolean isMeizuDevice() {
		return "Meizu".equals(android.os.Build.BRAND);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void hideActionBar(Activity activity) {
		// Also checked at runtime, since getActionBar exists only from API 11; on older devices
		// nothing happens. After hiding the bar, the hidden state is passed to ActionBarHelper.
		if (AndroidVersion.isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB)) {
			ActionBar actionBar = activity.getActionBar();
			actionBar.hide();
			ActionBarHelper.applyHiddenState(actionBar, true);
		}
	}

	public static int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			// Returns 0 if the package lookup throws.
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	public static String getAppVersionName(Context context) {
		String versionName = "";
		try {
			// Returns an empty string if the package lookup throws.
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}
}
