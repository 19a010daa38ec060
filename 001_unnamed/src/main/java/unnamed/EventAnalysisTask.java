/*
 * Runs on its own thread to upload the event lists kept by AnalysisPrefs, but only when the
 * network is up. It reads the down, view, apply and sapply lists and turns each into a JSON array
 * of id and timestamp objects. It posts them, with the device id, as one "key" parameter. A
 * success response clears the stored events and sets the "eventss" flag; any other response leaves
 * them for the next run.
 */
package unnamed;

import android.content.Context;

import com.telrara.screenlocker.utils.LogUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventAnalysisTask extends Thread {
	private Context ctx;

	public EventAnalysisTask(Context ctx) {
		this.ctx = ctx;
	}

	@Override
	public void run() {
		try {
			ServerApi api = ServerApi.getInstance();
			boolean online = api.isNetworkAvailable(ctx);
			if (!online) {
				return;
			}
			upload();
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.logWarnCall(e, "EventAnalysisTask");
		}
	}

	private void upload() {

		try {
			String imei = AppInfoHelper.getImei(ctx);
			JSONObject jsonObject = new JSONObject();
			JSONObject down = new JSONObject();
			// Each list is wrapped in an object under its own name, so the payload reads
			// {"down":{"down":[...]}, ...}.
			down.put("down", parseEvents(AnalysisPrefs.getString(ctx, "down",
					"")));
			jsonObject.put("down", down);
			JSONObject view = new JSONObject();
			view.put("view", parseEvents(AnalysisPrefs.getString(ctx, "view",
					"")));
			jsonObject.put("view", view);
			JSONObject apply = new JSONObject();
			apply.put("apply", parseEvents(AnalysisPrefs.getString(ctx,
					"apply", "")));
			jsonObject.put("apply", apply);

			JSONObject sapply = new JSONObject();
			sapply.put("sapply", parseEvents(AnalysisPrefs.getString(ctx,
					"sapply", "")));
			jsonObject.put("sapply", sapply);

			jsonObject.put("deviceid", imei);
			HashMap<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("key", jsonObject.toString());

			LogUtil.logInfoMessage(this, "channelStatistics",
					"jsonObject.toString() = " + jsonObject.toString());
			String response = ServerApi.getInstance().request(
					ctx,
					HttpMethod.POST,
					"http://analytic.stats-host.example/lock/behavior", paramsMap);
			if (AppInfoHelper.isSuccessCode(response)) {
				// The clear must come before the flag is written, or it would erase the flag too.
				AnalysisPrefs.clear(ctx);
				AnalysisPrefs.putBoolean(ctx, "eventss", true);
				LogUtil.logInfoMessage(this, "channelStatistics", "事件分析发送成功");
			} else {
				AnalysisPrefs.putBoolean(ctx, "eventss", false);
				LogUtil.logInfoMessage(this, "channelStatistics", "事件分析发送失败");
			}
		} catch (OutOfMemoryError e) {
			LogUtil.logWarnCall(e, "EventAnalysisTask");
		} catch (Exception e) {
			LogUtil.logWarnCall(e, "EventAnalysisTask");
		}
	}

	// entries are comma-separated "id|timestamp" pairs
	public JSONArray parseEvents(String path) {
		JSONArray array = new JSONArray();
		if (path == null || path.equals(""))
			return array;
		// Example: "null,a|1,b|2" yields two objects, for a and b; the "null" left by the first
		// append is skipped.
		String[] paths = path.split(",");
		for (int i = 0; i < paths.length; i++) {
			if (paths[i] != null && !paths[i].equals("null")) {
				try {
					JSONObject obj = new JSONObject();
					// An entry without "|" has no second part, so s[1] throws and only that entry
					// is dropped.
					String[] s = paths[i].split("\\|");
					obj.put("id", s[0]);
					obj.put("timestamp", s[1]);
					array.put(obj);
				} catch (Exception e) {
					LogUtil.logWarnCall(e, "EventAnalysisTask");
				}
			}
		}
		return array;
	}

}
