/*
 * Asks the server once for the latest version code, compares it with the installed one and decides
 * what the user sees. checkVersion returns one of three codes. onPostExecute then shows nothing, a
 * toast (only when not silent) or the update dialog, whose listeners read ctx, apkUrl and
 * progressDialog directly. In silent mode there is no progress dialog, and a prompt appears at
 * most once a day, tracked in the lastNotifyTime preference.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.format.DateUtils;
import android.widget.Toast;

import com.telrara.screenlocker.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks for a newer version of this app.
 */
public class VersionCheckTask extends AsyncTask<Void, Void, Integer> implements DialogInterface.OnCancelListener {
	Context ctx;
	private int versionCode;
	private int serverVersionCode;
	private boolean silent;
	private String updateNotice;
	LoadingDialog progressDialog;
	String apkUrl;

	public VersionCheckTask(Context ctx, int versionCode, boolean silent) {
		this.ctx = ctx;
		this.versionCode = versionCode;
		this.silent = silent;
	}

	@Override
	protected void onPreExecute() {
		// Only the visible dialog offers a way to cancel: both backing out and the Cancel button
		// end the task.
		if (!silent) {
			progressDialog = new LoadingDialog(ctx, null, ctx.getString(R.string.titleCheckVersion));
			progressDialog.showLoading();
			progressDialog.setOnCancelListener(this);
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(true);
			progressDialog.setButton(ctx.getString(R.string.cancel), new CancelClickListener(this));
		}
	}

	// Result codes: 272 = nothing to show, 277 = up to date, 278 = show the update dialog
	protected Integer checkVersion(Void... voids) {
		if (isCancelled()) {
			return null;
		}
		long delay = DateUtils.DAY_IN_MILLIS;
		long currTime = System.currentTimeMillis();
		// A missing preference reads as 0, so the one-day delay never holds back the first silent
		// check.
		long lastTime = PreferenceHelper.getLong(ctx, "lastNotifyTime", 0L);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
		LogUtil.logTagged("VersionCheckTask", "currTime: " + sdf.format(new Date(currTime))
				+ ", lastTime: " + sdf.format(new Date(lastTime)));
		String json;
		String url = ServerUrls.liveVersionUrl;
		JSONObject jsonObj = null;
		try {
			if (ServerApi.getInstance().isNetworkAvailable(ctx)) {
				json = ServerApi.getInstance().request(ctx, HttpMethod.GET, url);
				try {
					jsonObj = new JSONObject(json);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// If the network is down or the reply isn't JSON, jsonObj stays null, this call
			// throws, and the catch below handles it.
			JSONArray jsonArr = jsonObj.optJSONArray("resp");

			if (jsonArr != null) {

				// Only the first entry is read; an empty array yields null here, and getInt below
				// then throws.
				JSONObject jo = (JSONObject) jsonArr.opt(0);
				if (isCancelled()) {
					LogUtil.logInfoMessage(this, "run", "cancelled");
					return 272;
				}
				serverVersionCode = jo.getInt("version_code");
				if (versionCode < serverVersionCode) {// 版本号小于服务端版本号 需要升级
					updateNotice = jo.getString("update_notice");
					apkUrl = jo.getString("apk_url");
					// store the update url
					PreferenceHelper.putString(ctx, "apkUrl", apkUrl);
					// Example: in silent mode with the last prompt two hours ago, lastTime plus a
					// day is still ahead of now, so 277 comes back with no toast. If the last
					// prompt was 25 hours ago, or the check isn't silent, the time is recorded and
					// 278 is returned.
					if (silent && lastTime + delay > currTime) {
						return 277;
					} else {
						PreferenceHelper.putLong(ctx, "lastNotifyTime", currTime);
						return 278;
					}
				} else {
					LogUtil.logInfoMessage(this, "run", "version newest");
					return 277;
				}

			} else {
				LogUtil.logInfoMessage(this, "run", "cancelled");
				return 272;
			}
		} catch (Exception e) {
			// No reply or an unreadable one: the check failed, so nothing is shown.
			e.printStackTrace();
			return 272;
		}
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return checkVersion(params);
	}

	@Override
	protected void onPostExecute(Integer action) {
		if (isCancelled()) {
			return;
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}

		switch (action) {
		case 272:
			break;
		case 277:
			if (!silent) {
				Toast.makeText(ctx, ctx.getResources().getString(R.string.newestVersion), Toast.LENGTH_LONG).show();
			}
			break;
		case 278:
			showUpdateDialog();
			break;
		default:
			break;
		}
	}

	private void showUpdateDialog() {
		try {
			final ConfirmDialog dialog = new ConfirmDialog(ctx, ctx.getString(R.string.titleUpdate), updateNotice + "\r\n\r\n" + ctx.getString(R.string.msgUpdate));
			dialog.setCancelable(true);
			dialog.setPositiveButton(ctx.getString(R.string.update), new UpdateClickListener(this, dialog));
			dialog.setNegativeButton(ctx.getString(R.string.later), new LaterClickListener(this, dialog));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		LogUtil.logWarning(this, "onCancel");
		this.cancel(true);
	}
}
