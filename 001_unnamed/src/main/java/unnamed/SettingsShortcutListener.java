/*
 * Click listener that dismisses the dialog, opens the system Settings screen and shows a hint
 * toast shortly afterward.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.telrara.screenlocker.AslSettingActivity;

public class SettingsShortcutListener implements android.view.View.OnClickListener {

	final AslSettingActivity activity;
	final SettingsDialog dialog;

	public SettingsShortcutListener(AslSettingActivity activity, SettingsDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.startActivity(new Intent("android.settings.SETTINGS"));
		// The toast is posted 1000 ms later on the activity's handler, so it appears over the
		// Settings screen just opened, not before it.
		AslSettingActivity.getHandler(activity).postDelayed(new ShowToastRunnable(this), 1000L);
		return;
	}
}
