/*
 * Negative button of the update dialog: closes the dialog if it is still showing and logs the
 * refusal; nothing is stored and the task is untouched.
 */
package unnamed;

import android.view.View;

import com.telrara.screenlocker.utils.LogUtil;

class LaterClickListener implements View.OnClickListener {
	final VersionCheckTask task;
	final ConfirmDialog dialog;

	LaterClickListener(VersionCheckTask task, ConfirmDialog dialog) {
		this.task = task;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		
		LogUtil.logInfoMessage(task, "onPostExecute", "user say not now");
	}
}
