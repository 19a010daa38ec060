/*
 * Click listener whose only action is dismissing the settings dialog it was constructed with.
 */
package unnamed;

import android.view.View;

import com.telrara.screenlocker.AslSettingActivity;

public class DismissOnlyListener implements android.view.View.OnClickListener {
	
	final AslSettingActivity activity;
	final SettingsDialog dialog;

	public DismissOnlyListener(AslSettingActivity ctx, SettingsDialog dialog) {
		activity = ctx;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		return;
	}
}
