package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.telrara.screenlocker.AslHomeActivity;
import com.telrara.screenlocker.utils.LogUtil;

/**
 * The button of the low-storage warning: closes it and opens the system's storage usage screen.
 */
public class StorageWarningListener implements View.OnClickListener {
    final AslHomeActivity activity;
    final SettingsDialog dialog;

    public StorageWarningListener(AslHomeActivity activity, SettingsDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        try {
            activity.startActivity(new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS));
        } catch (ActivityNotFoundException e) {
            LogUtil.logWarnMessage(this, "onClick", "no storage settings screen");
        }
    }
}
