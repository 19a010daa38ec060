/*
 * Fetches one page of images, selected by skip and limit, and passes it to the callbacks given to
 * execute. onPreExecute shows a loading dialog only for the first page. loadImages retries the
 * request up to three times and turns each "resp" entry into a MarkedItem carrying the id and two
 * download paths. Unless the task was cancelled, deliver closes the dialog and notifies every
 * callback once before dropping them.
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
 * For loading a page of images from server
 * 
 */
public class PagedImageLoadTask extends AsyncTask<PagedImageCallback, Void, ArrayList<MarkedItem>> {
	private Context mContext;
	private int skip;
	private int limit;
	private boolean success;
	private boolean showProgress;
	private PagedImageCallback[] listeners;

	public PagedImageLoadTask(Context ctx, int skip, int limit, boolean showProgress) {
		mContext = ctx;
		this.skip = skip;
		this.limit = limit;
		success = false;
		this.showProgress = showProgress;
	}

	private LoadingDialog progressDialog;

	@Override
	protected void onPreExecute() {
		// With showProgress set, skip 0 shows the dialog, but skip 20 loads quietly. The dialog
		// has no cancel listener, so cancelling it only hides it.
		if (showProgress && skip == 0) {
			progressDialog = new LoadingDialog(mContext, null, mContext.getString(R.string.loading));
			progressDialog.showLoading();
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(true);
			progressDialog.setCanceledOnTouchOutside(false);
		}
	}

	@Override
	protected ArrayList<MarkedItem> doInBackground(PagedImageCallback... ls) {
		return loadImages(ls);
	}

	protected ArrayList<MarkedItem> loadImages(PagedImageCallback... ls) {
		listeners = ls;
		String json;
		// With skip 40 and limit 20, the query ends in "skip=40&limit=20".
		String url = ServerUrls.liveImageBaseUrl + "skip=" + skip + "&limit=" + limit;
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
			}
			if (jsonObj != null || connectTimes == 1) {
				break;
			}
			// This line runs only when another attempt follows, so a failed try leaves success
			// false going into the next one.
			success = false;
			connectTimes--;
		}

		if (jsonObj == null) {
			success = false;
			LogUtil.logWarningMessage(this, "doInBackground", "download failed: json==null");
			return null;
		}
		ArrayList<MarkedItem> result = new ArrayList<MarkedItem>();
		try {
			LogUtil.d("-----", jsonObj + "");
			JSONArray jsonArr = jsonObj.getJSONArray("resp");
			int length = jsonArr.length();
			for (int i = 0; i < length; i++) {
				JSONObject jo = (JSONObject) jsonArr.opt(i);
				String id = jo.getString("_id");
				JSONObject objs = jo.getJSONObject("vfobjs");
				String _768x1280 = objs.getString("_768x1280");//standard
				String _366x366 = objs.getString("_366x366");//thumb
				MarkedItem info = new MarkedItem();
				info.setFilePath(id);
				// Both values are the fixed download prefix plus the key read from vfobjs: the
				// standard image through setGroup and the thumb through setMimeType.
				info.setGroup("http://static.example/download/" + _768x1280);
				info.setMimeType("http://static.example/download/" + _366x366);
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
	protected void onPostExecute(ArrayList<MarkedItem> result) {
		deliver(result);
	}

	protected void deliver(List<MarkedItem> result) {
		if (isCancelled()) {
			return;
		}
		if (showProgress && progressDialog != null) {
			progressDialog.dismiss();
		}
		if (listeners != null) {
			for (PagedImageCallback l : listeners) {
				l.onImagesLoaded(result, success);
			}
			listeners = null;
		}
	}
}
