package unnamed;

import android.content.Context;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Mobile data, GPS and ringer states for the lock screen's tool panel.
 */
public class SystemStateUtils {

	private static TelephonyManager getTelephonyManager(ConnectivityManager cm) {
		try {
			Field field = ConnectivityManager.class.getDeclaredField("mContext");
			field.setAccessible(true);
			Context context = (Context) field.get(cm);
			return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		} catch (Exception e) {
			return null;
		}
	}

	public static void setNetEnabled(ConnectivityManager cm, boolean enabled) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			TelephonyManager tm = getTelephonyManager(cm);
			if (tm != null) {
				try {
					tm.setDataEnabled(enabled);
				} catch (SecurityException e) {
					e.printStackTrace();
				}
			}
			return;
		}
		try {
			Method method = ConnectivityManager.class.getDeclaredMethod("setMobileDataEnabled", boolean.class);
			method.setAccessible(true);
			method.invoke(cm, enabled);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isNetEnabled(ConnectivityManager cm) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			TelephonyManager tm = getTelephonyManager(cm);
			return tm != null && tm.isDataEnabled();
		}
		try {
			Method method = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
			method.setAccessible(true);
			return (Boolean) method.invoke(cm);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public static boolean isGpsEnabled(Context context) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public static void setAudioMuted(Context context, boolean mute) {
		AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		if (am != null) {
			am.setRingerMode(mute ? AudioManager.RINGER_MODE_SILENT : AudioManager.RINGER_MODE_NORMAL);
		}
	}

	public static boolean isAudioMuted(Context context) {
		AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		return am != null && am.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
	}
}
