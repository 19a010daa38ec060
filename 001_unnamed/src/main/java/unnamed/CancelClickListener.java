/*
 * Cancel button of the version-check progress dialog: interrupts the task and closes the dialog.
 */
package unnamed;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final VersionCheckTask task;

	CancelClickListener(VersionCheckTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View view) {
		task.cancel(true);
		task.progressDialog.dismiss();
	}
}
