package unnamed;

import android.view.View;

import com.telrara.screenlocker.AslSettingActivity;

/**
 * Confirms the plugin install dialog: dismisses it and installs the bundled one-key lock plugin.
 */
public class InstallPluginConfirmListener implements android.view.View.OnClickListener {

	final AslSettingActivity activity;
	final SettingsDialog dialog;

	public InstallPluginConfirmListener(AslSettingActivity ctx, SettingsDialog dialog) {
		activity = ctx;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The dialog is closed before the install starts, so it is gone even if installPlugin
		// throws.
		dialog.dismiss();
		AslSettingActivity.installPlugin(activity);
	}
}
