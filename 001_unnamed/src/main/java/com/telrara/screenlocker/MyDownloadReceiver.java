/*
 * Turns download-status broadcasts on the activity's custom action into calls on the home
 * activity. The int extra type picks the event: 0 progress, 1 complete, 3 cancel, 5 continue and 8
 * error, while 4 only drops the id from pendingIds; unknown types are ignored. On completion it
 * also moves the downloaded zip into the local folder, raises the new-download counter and records
 * analytics.
 */
package com.telrara.screenlocker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.telrara.screenlocker.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import unnamed.AnalysisPrefs;
import unnamed.StoragePaths;

public class MyDownloadReceiver extends BroadcastReceiver 
{	

	final AslHomeActivity activity;

	public MyDownloadReceiver(AslHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent data) {
		handleIntent(data);
	}

	/**
	 * True only for a non-empty single path component: "x.zip" passes, while "a/x.zip" fails.
	 */
	private static boolean isPlainFileName(String name) {
		return name.length() > 0 && !name.contains("/") && !name.contains(File.separator)
				&& new File(name).getName().equals(name);
	}

	private void handleIntent(Intent intent) {
		if(intent == null) {
			return;
		} else if(intent.getAction().equals("com.telrara.screenlocker.AslHomeActivity")) {
			int type = intent.getIntExtra("type", -1);
			String id;
			switch(type) {
				//in progress 
			case 0:
				id = intent.getStringExtra("id");
				long progress = intent.getLongExtra("process_progress", 0);
				// The long progress extra is narrowed to int before it is passed on.
				activity.notifyDownloadProgress(id, (int)progress);
				break;
				//complete 
			case 1:
				LogUtil.logInfoMessage(this, "MyReceiver", "COMPLETE");
				id = intent.getStringExtra("id");
				String name = intent.getStringExtra("name");
				LogUtil.logInfoMessage(this, "MyReceiver", "name = " + name);

				// unzip to the final path
                File tempFile = new File(StoragePaths.downloadDirPath, id + ".zip");
                // The zip is moved only when id.zip is a bare name that exists in downloadDirPath.
                // The toast, counter, notifications and analytics below run either way.
                if(isPlainFileName(id + ".zip") && tempFile.exists()) {
                    File dst = new File(StoragePaths.localDirPath, id + ".zip");
                    if(!dst.exists()) {
                        // A missing target is created with mkdirs, so the id.zip path exists as a
                        // directory before the unzip call.
                        dst.mkdirs();
                    }
                    activity.moveDownloadedFile(id, tempFile.getAbsolutePath(), dst.getAbsolutePath());
                }

				Toast.makeText(activity, "'" + name + "'" + activity.getResources().getString(R.string.apply_notice), Toast.LENGTH_SHORT).show();
				activity.incrementNewDownloaded();
				activity.notifyDownloadFinished(id);
				activity.pendingIds.remove(id);

				Map<String, String> values = new HashMap<String, String>();
				values.put("name", name);
				MobclickAgent.onEvent(activity, "event_download", values);
				AnalysisPrefs.addEvent(activity, "down", id);
				break;
				//cancel
			case 3:
				id = intent.getStringExtra("id");
				activity.notifyDownloadCancelled(id);
				activity.pendingIds.remove(id);
				break;
				//error
			case 8:
				// An error leaves the id in pendingIds, unlike complete, cancel and type 4.
				LogUtil.logInfoMessage(this, "MyReceiver", "ERROR");
				id = intent.getStringExtra("id");
				activity.notifyDownloadError(id);
				break;
				//continue
			case 5:
				LogUtil.logInfoMessage(this, "MyReceiver", "CONTINUE");
				id = intent.getStringExtra("id");
				activity.notifyDownloadContinued(id);
				break;
			case 4:
				id = intent.getStringExtra("id");
				activity.pendingIds.remove(id);
				break;

			}
		}
	}
}
