package unnamed;

import android.view.View;

import com.telrara.screenlocker.AslSettingActivity;

/**
 * Dismisses the settings dialog it was built with.
 */
public class InstallPluginCancelListener implements android.view.View.OnClickListener {

	final AslSettingActivity activity;
	final SettingsDialog dialog;

	public InstallPluginCancelListener(AslSettingActivity ctx, SettingsDialog dialog) {
		activity = ctx;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// This only dismisses the dialog. Nothing is installed, unlike in the confirm listener.
		dialog.dismiss();
	}
}
