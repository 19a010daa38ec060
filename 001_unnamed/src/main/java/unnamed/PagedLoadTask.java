/*
 * Loads one page of WallpaperInfo items, chosen by skip and limit, and delivers it to the
 * callbacks passed to execute. The flow is an optional first-page dialog, then up to three request
 * attempts, then parsing of the "resp" array. Last comes deliver on the UI thread, which does
 * nothing if the task was cancelled and otherwise notifies each callback once.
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
 * For loading a page of items from server
 * 
 */
public class PagedLoadTask extends AsyncTask<PagedCallback, Void, List<WallpaperInfo>> {
	private Context mContext;
	private int skip;
	private int limit;
	private boolean success;
	private boolean showProgress;
	private PagedCallback[] listeners;

	public PagedLoadTask(Context ctx, int skip, int limit, boolean showProgress) {
		mContext = ctx;
		this.skip = skip;
		this.limit = limit;
		success = false;
		this.showProgress = showProgress;
	}

	private LoadingDialog progressDialog;

	@Override
	protected void onPreExecute() {
		// The dialog appears only for the first page (skip 0) with showProgress set; it has no
		// cancel listener, so dismissing it leaves the task running.
		if (showProgress && skip == 0) {
			progressDialog = new LoadingDialog(mContext, null, mContext.getString(R.string.loading));
			progressDialog.showLoading();
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(true);
			progressDialog.setCanceledOnTouchOutside(false);
		}
	}

	@Override
	protected List<WallpaperInfo> doInBackground(PagedCallback... ls) {
		return loadPage(ls);
	}

	protected List<WallpaperInfo> loadPage(PagedCallback... ls) {
		// Stored on the background thread and read later by deliver; AsyncTask makes them visible
		// in onPostExecute.
		listeners = ls;
		String json;
		String url = ServerUrls.liveListUrl + "skip=" + skip + "&limit=" + limit;
		JSONObject jsonObj = null;
		int connectTimes = 3;
		while (connectTimes > 0) {
			if (ServerApi.getInstance().isNetworkAvailable(mContext)) {
				json = ServerApi.getInstance().request(mContext, HttpMethod.GET, url);
				try {
					jsonObj = new JSONObject(json);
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
			// The third attempt always breaks, so at most three requests are made, back to back.
			if (jsonObj != null || connectTimes == 1) {
				break;
			}
			connectTimes--;
		}

		if (jsonObj == null) {
			success = false;
			LogUtil.logWarningMessage(this, "doInBackground", "download failed: json==null");
			// Callbacks then receive a null list with success false.
			return null;
		}
		List<WallpaperInfo> result = new ArrayList<WallpaperInfo>();
		try {
			JSONArray jsonArr = jsonObj.getJSONArray("resp");
			int length = jsonArr.length();
			for (int i = 0; i < length; i++) {
				JSONObject jo = (JSONObject) jsonArr.opt(i);
				String id = jo.getString("_id");
				String name = jo.getString("name");
				String imgid = jo.getString("imgid");
				String zip = jo.getString("zip");
				// type and size fall back to 0, and preview to an empty string, when absent; name,
				// imgid, zip, rank, hot and desc are required.
				int type = jo.optInt("type");
				int size = 0;
				try {
					size = jo.getInt("size");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				int rank = jo.getInt("rank");
				int hot = jo.getInt("hot");
				String desc = jo.getString("desc");

				String previewUrl = "";
				try {
					previewUrl = jo.getString("preview");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				WallpaperInfo info = new WallpaperInfo();
				info.setFilePath(id);
				info.setName(name);
				info.setLocalPath(imgid);
				info.setUrl(zip);
				info.setSize(size);
				info.setDownloads(rank);
				info.setHot(hot);
				info.setThumbUrl(desc);
				info.setState(0);
				info.setPreviewUrl(previewUrl);
				info.setType(type);
				// A missing required key stops the loop through the catch below but keeps earlier
				// items: if the fourth of ten entries lacks "hot", three are returned.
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
	protected void onPostExecute(List<WallpaperInfo> result) {
		deliver(result);
	}

	protected void deliver(List<WallpaperInfo> result) {
		if (isCancelled()) {
			return;
		}
		if (showProgress && progressDialog != null) {
			progressDialog.dismiss();
		}
		if (listeners != null) {
			for (PagedCallback l : listeners) {
				l.onPageLoaded(result, success);
			}
			listeners = null;
		}
	}
}
