/*
 * Loads one item's detail by id and reports it to a single DetailCallback while a cancelable
 * loading dialog is shown. onPreExecute shows the dialog and registers this task as its cancel
 * listener, so backing out of the dialog cancels the task. loadDetail retries the request up to
 * three times and wraps the "resp" object in a one-element list. deliver closes the dialog and
 * calls the callback only if the task was not cancelled.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.telrara.screenlocker.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * For loading image detail from server
 * 
 */
public class DetailLoadTask extends
		AsyncTask<String, Void, List<WallpaperInfo>> implements
		DialogInterface.OnCancelListener {
	private Context mContext;
	private DetailCallback callback;
	private String id;

	private boolean success;

	public DetailLoadTask(Context ctx, String id, DetailCallback callback) {
		mContext = ctx;
		this.id = id;
		this.callback = callback;
		success = false;
	}

	private LoadingDialog progressDialog;

	@Override
	protected void onPreExecute() {
		progressDialog = new LoadingDialog(mContext, null, mContext.getString(R.string.loading));
		progressDialog.setOnCancelListener(this);
		progressDialog.showLoading();
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
	}

	@Override
	protected List<WallpaperInfo> doInBackground(String... ls) {
		return loadDetail(ls);
	}

	protected List<WallpaperInfo> loadDetail(String... ls) {
		if (isCancelled()) {
			return null;
		}
		String json;
		String url = ServerUrls.liveListUrl + "id=" + id;
		JSONObject jsonObj = null;
		int connectTimes = 3;
		while (connectTimes > 0) {
			LogUtil.logInfo(this, "connectTimes = " + connectTimes);
			// Cancellation is checked before every attempt, so a cancel between tries stops any
			// further requests.
			if (isCancelled()) {
				return null;
			}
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
			if (jsonObj != null || connectTimes == 1) {
				break;
			}
			connectTimes--;
		}

		if (jsonObj == null) {
			success = false;
			return null;
		}
		List<WallpaperInfo> result = new ArrayList<WallpaperInfo>();
		try {
			JSONObject jo = jsonObj.getJSONObject("resp");
			String id = jo.getString("_id");
			String name = jo.getString("name");
			String imgid = jo.getString("imgid");
			String zip = jo.getString("zip");
			// type uses optInt, so a missing or non-numeric value gives 0; size and preview are
			// optional too, falling back to 0 and an empty string, while every other key is
			// required.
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
			// A missing required key jumps to the catch before this add, so the list comes back
			// empty.
			result.add(info);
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
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
        if (callback != null) {
        	// The flag is false whenever the list is empty, so a reply whose "resp" lacks a
        	// required key counts as a failure.
        	callback.onDetailLoaded(result, success && !result.isEmpty());
        }
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		LogUtil.logWarning(this, "onCancel");
		this.cancel(true);
	}
}
