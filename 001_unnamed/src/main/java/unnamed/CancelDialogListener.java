/*
 * Click listener that only dismisses the settings dialog it was built with. Clicking does nothing
 * else, and nothing reads the stored activity.
 */
package unnamed;

import android.view.View;

import com.telrara.screenlocker.AslSettingActivity;

public class CancelDialogListener implements android.view.View.OnClickListener {

	final AslSettingActivity activity;
	final SettingsDialog dialog;

	public CancelDialogListener(AslSettingActivity ctx, SettingsDialog dialog) {
		activity = ctx;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		return;
	}
}
