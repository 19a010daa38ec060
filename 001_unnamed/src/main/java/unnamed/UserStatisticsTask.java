/*
 * Sends a one-time device report from its own thread after a 5-second wait, and only while the
 * stored "USER_S" value is 0. The report is a JSON object with the device id, app version,
 * channel, screen size, brand, model, OS release and language, posted as the "key" parameter. A
 * success response stores the version code in "USER_S", so later runs skip the upload when that
 * code is not 0.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.telrara.screenlocker.utils.LogUtil;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class UserStatisticsTask extends Thread {
	private Context ctx;

	private int versionCode = 0;

	public UserStatisticsTask(Context ctx, int versionCode) {
		this.ctx = ctx;
		this.versionCode = versionCode;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(5000);
			int s = PreferenceHelper.getInt(ctx, "USER_S", 0);
			if (s == 0) {
				// "UPDATE_S" gets the version code before the network check, whether or not the
				// upload happens.
				PreferenceHelper.putInt(ctx, "UPDATE_S", versionCode);
				boolean online = ServerApi.getInstance().isNetworkAvailable(ctx);
				if (online) {
					LogUtil.logInfoMessage(this, "run", "start");
					uploadUserInfo();
				}
			}
		} catch (InterruptedException e) {
			LogUtil.logWarnCall(e, "UserStatisticsTask");
		} catch (Exception e) {
			LogUtil.logWarnCall(e, "UserStatisticsTask");
		}
	}

	private void uploadUserInfo() {
		try {
			String id = AppInfoHelper.getImei(ctx);
			// Falls back to the Wi-Fi MAC address when no IMEI is available.
			if (TextUtils.isEmpty(id)) {
				WifiManager wm = (WifiManager) ctx
						.getSystemService(Context.WIFI_SERVICE);
				id = wm.getConnectionInfo().getMacAddress();
			}
			ScreenInfo si = ScreenInfo.getInstance();
			String width = si.getWidth(ctx) + "";
			String height = si.getHeight(ctx) + "";
			// Example: a 1080 by 1920 screen gives "1080*1920".
			String pixels = width + "*" + height;
			JSONObject obj = new JSONObject();

			JSONObject device = new JSONObject();
			// Appending "" turns a null id into the text "null" instead of leaving the field out.
			obj.put("_id", id + "");
			obj.put("ip", AppInfoHelper.getInstance().getDeviceInfo(ctx));
			obj.put("version", VersionInfo.getInstance().getVersion(ctx));
			obj.put("channel", AppInfoHelper.getAppkey(ctx));
			device.put("brand", Build.BRAND + "");
			device.put("model", Build.MODEL + "");
			device.put("pix", pixels);
			obj.put("device", device);
			JSONObject systemObj = new JSONObject();
			systemObj.put("plat", "Android");
			systemObj.put("release", Build.VERSION.RELEASE);
			systemObj.put("lang", Locale.getDefault().getLanguage());
			obj.put("system", systemObj);
			obj.put("timestamp", System.currentTimeMillis());
			HashMap<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("key", obj.toString());
			String response = ServerApi.getInstance().request(ctx,
                    HttpMethod.POST,
                    "http://analytic.stats-host.example/lock/user", paramsMap);
			if (AppInfoHelper.isSuccessCode(response)) {
				PreferenceHelper.putInt(ctx, "USER_S", versionCode);
			}
		} catch (Exception e) {
			LogUtil.logWarnCall(e, "UserStatisticsTask");
		}
	}

}
