/*
 * Click listener that dismisses the settings dialog and then turns the service off. It passes
 * false both to SplashUtil.setServiceEnabled and to the activity's setServiceState.
 */
package unnamed;

import android.view.View;

import com.telrara.screenlocker.AslSettingActivity;

public class DisableOptionListener implements android.view.View.OnClickListener {
	
	final AslSettingActivity activity;
	final SettingsDialog dialog;


    public DisableOptionListener(AslSettingActivity ctx, SettingsDialog dialog) {
        activity = ctx;
        this.dialog = dialog;
    }

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// The setting is changed before the activity's displayed state is updated with the same
		// false value.
		SplashUtil.setServiceEnabled(activity, false);
		AslSettingActivity.setServiceState(activity, false);
		return;
	}
}
