/*
 * Click handler tied to one SettingsDialog. A click closes that dialog without saving anything or
 * opening any other screen.
 */
package unnamed;

import android.view.View;

import com.telrara.screenlocker.lock.SlDisableHomeActivity;

public class DialogDismissListener implements android.view.View.OnClickListener {
    final SlDisableHomeActivity activity;
    final SettingsDialog dialog;

    public DialogDismissListener(SlDisableHomeActivity activity, SettingsDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
