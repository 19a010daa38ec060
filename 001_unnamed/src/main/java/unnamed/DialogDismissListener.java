package unnamed;

import android.view.View;

import com.telrara.screenlocker.lock.SlDisableHomeActivity;

/**
 * Closes the settings dialog and does nothing else; the activity reference is stored but not used.
 */
public class DialogDismissListener implements android.view.View.OnClickListener {
    final SlDisableHomeActivity activity;
    final SettingsDialog dialog;

    public DialogDismissListener(SlDisableHomeActivity oslactivity, SettingsDialog settingsdialog) {
        activity = oslactivity;
        dialog = settingsdialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
