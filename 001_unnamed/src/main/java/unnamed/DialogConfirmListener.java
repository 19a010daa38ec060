/*
 * Confirm handler for the disable-home dialog. It records disable-home as true through SplashUtil,
 * dismisses the dialog, and then calls SettingsUtil.applyDisableHome with the activity.
 */
package unnamed;

import android.view.View;

import com.telrara.screenlocker.lock.SlDisableHomeActivity;

public class DialogConfirmListener implements android.view.View.OnClickListener {
    final SlDisableHomeActivity activity;
    final SettingsDialog dialog;

    public DialogConfirmListener(SlDisableHomeActivity activity, SettingsDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        SplashUtil.setDisableHome(activity, true);
        dialog.dismiss();
        SettingsUtil.applyDisableHome(activity);
    }
}
