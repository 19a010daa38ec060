/*
 * Dismisses the dialog and opens the home settings screen through SettingsUtil. It then posts a
 * ToastRunnable on the activity's UI handler, which shows a long toast one second later.
 */
package unnamed;

import android.view.View;

import com.telrara.screenlocker.lock.SlDisableHomeActivity;

public class DialogDismissToastListener implements android.view.View.OnClickListener {
    final SlDisableHomeActivity activity;
    final SettingsDialog dialog;

    public DialogDismissToastListener(SlDisableHomeActivity activity, SettingsDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        SettingsUtil.openHomeSettings(activity);
        SlDisableHomeActivity.getUiHandler(activity).postDelayed(new ToastRunnable(this), 1000L);
    }
}
