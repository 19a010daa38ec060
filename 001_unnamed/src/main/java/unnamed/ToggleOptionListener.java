/*
 * Click listener that dismisses the settings dialog and then calls startForceScreenApp with false.
 */
package unnamed;

import android.view.View;

import com.telrara.screenlocker.AslSettingActivity;

public class ToggleOptionListener implements android.view.View.OnClickListener {

    final AslSettingActivity activity;
    final SettingsDialog dialog;

    public ToggleOptionListener(AslSettingActivity ctx, SettingsDialog dialog) {
        activity = ctx;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The dialog is dismissed before the force-screen call, so the dialog is gone whatever
        // that call does.
        AslSettingActivity.startForceScreenApp(activity, false);
    }
}
