package unnamed;

import android.view.View;

import com.telrara.screenlocker.AslHomeActivity;

/**
 * "Cancel" in the exit dialog: closes the dialog and stays.
 */
public class ExitCancelListener implements View.OnClickListener {
    final AslHomeActivity activity;
    final SettingsDialog dialog;

    public ExitCancelListener(AslHomeActivity activity, SettingsDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the dialog closes. The activity keeps running, unlike in ExitConfirmListener.
        dialog.dismiss();
    }
}
