/*
 * Click listener that only dismisses the settings dialog passed to its constructor. The activity
 * it also keeps is not used in the click.
 */
package unnamed;

import android.view.View;

import com.telrara.screenlocker.AslSettingActivity;

public class CloseDialogListener implements android.view.View.OnClickListener {
	
	final AslSettingActivity activity;
	final SettingsDialog dialog;

	public CloseDialogListener(AslSettingActivity ctx, SettingsDialog dialog) {
		activity = ctx;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		return;
	}
}
