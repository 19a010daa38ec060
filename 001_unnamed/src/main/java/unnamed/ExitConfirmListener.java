package unnamed;

import android.view.View;

import com.telrara.screenlocker.AslHomeActivity;

/**
 * "Exit now" in the exit dialog: closes the dialog and the home screen.
 */
public class ExitConfirmListener implements View.OnClickListener {
    final AslHomeActivity activity;
    final SettingsDialog dialog;

    public ExitConfirmListener(AslHomeActivity activity, SettingsDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so its window does not outlive the activity that finish()
        // closes.
        dialog.dismiss();
        activity.finish();
    }
}
