/*
 * Click listener that dismisses the settings dialog and then opens the system screen for setting a
 * new device password.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.telrara.screenlocker.AslSettingActivity;

public class SetPasswordListener implements android.view.View.OnClickListener {

	final AslSettingActivity activity;
	final SettingsDialog dialog;

	public SetPasswordListener(AslSettingActivity ctx, SettingsDialog dialog) {
		activity = ctx;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// Uses the platform action string for DevicePolicyManager.ACTION_SET_NEW_PASSWORD, started
		// as an implicit intent.
		activity.startActivity(new Intent("android.app.action.SET_NEW_PASSWORD"));
		return;
	}
}
