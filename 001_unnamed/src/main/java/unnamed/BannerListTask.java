/*
 * Fetches the banner list from the server on a background thread and hands it to the callbacks
 * passed to execute. loadTypes keeps those callbacks, tries the request up to three times and
 * turns each entry of the reply's "resp" array into an ItemInfo. onPostExecute then calls deliver,
 * which notifies every callback once and drops them. No dialog is shown, and cancellation is never
 * checked.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.telrara.screenlocker.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * For loading the banner list from server
 * 
 */
public class BannerListTask extends AsyncTask<BannerListCallback, Void, List<ItemInfo>> {
	private Context mContext;
	private boolean success;
	private BannerListCallback[] listeners;

	public BannerListTask(Context ctx) {
		mContext = ctx;
		success = false;
	}

	@Override
	protected List<ItemInfo> doInBackground(BannerListCallback... ls) {
		return loadTypes(ls);
	}

	protected List<ItemInfo> loadTypes(BannerListCallback... ls) {
		// Kept for deliver on the UI thread; AsyncTask makes fields set in doInBackground visible
		// in onPostExecute.
		listeners = ls;
		String jsonStr;
		String url;
		JSONObject json = null;
		url = ServerUrls.liveBannerUrl;
		int connectTimes = 3;
		while (connectTimes > 0) {
			if (ServerApi.getInstance().isNetworkAvailable(mContext)) {
				jsonStr = ServerApi.getInstance().request(mContext, HttpMethod.GET, url);
				try {
					json = new JSONObject(jsonStr);
				} catch (JSONException e) {
					success = false;
					e.printStackTrace();
				} catch (Exception e) {
					success = false;
					e.printStackTrace();
				}
				success = true;
			} else {
				success = false;
			}
			// Attempts run back to back with no pause; the loop ends on the first parsed reply or
			// after the third try.
			if (json != null || connectTimes == 1) {
				break;
			}
			connectTimes--;
		}

		if (json == null) {
			success = false;
			LogUtil.logWarningMessage(this, "doInBackground", "download failed: json==null");
			// Callbacks then receive a null list with success false.
			return null;
		}
		List<ItemInfo> result = new ArrayList<ItemInfo>();
		try {
			JSONArray jsonArr = json.getJSONArray("resp");
			int length = jsonArr.length();
			for (int i = 0; i < length; i++) {
				JSONObject jo = (JSONObject) jsonArr.opt(i);
				String id = jo.getString("_id");
				String type = jo.getString("type");
				String thumb = jo.getString("thumb");
				String value = jo.getString("value");

				ItemInfo info = new ItemInfo();
				info.setId(id);
				info.setType(type);
				info.setThumbUrl(thumb);
				info.setValue(value);
				result.add(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(List<ItemInfo> result) {
		deliver(result);
	}

	protected void deliver(List<ItemInfo> result) {
		if (listeners != null) {
			for (BannerListCallback l : listeners) {
				l.onBannersLoaded(result, success);
			}
			listeners = null;
		}
	}
}
