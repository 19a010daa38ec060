/*
 * Positive button of the update dialog: closes the dialog, then asks the system to open the app's
 * store page through an ACTION_VIEW intent. If startActivity throws, for example when no app
 * handles that link, it downloads the APK straight from the task's apkUrl into the app directory.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.telrara.screenlocker.utils.LogUtil;

class UpdateClickListener implements View.OnClickListener {
	final VersionCheckTask task;
	final ConfirmDialog dialog;

	UpdateClickListener(VersionCheckTask task, ConfirmDialog dialog) {
		this.task = task;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		LogUtil.logInfoMessage(task, "onPostExecute", "user say update");
		try {
			LogUtil.logInfo(this, "upgrade from market");
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.telrara.screenlocker"));
			task.ctx.startActivity(intent);
		} catch (final Exception e) {
			LogUtil.logInfo(this, "upgrade from examplesoft");
			// no market app: download the apk directly
			ApkDownloadTask downloadTask = new ApkDownloadTask(task.ctx, task.apkUrl,
					StoragePaths.appDirPath + "/AdkScreenLocker.apk", true, false, true, null);
			downloadTask.execute(new Void[0]);
		}
	}
}
