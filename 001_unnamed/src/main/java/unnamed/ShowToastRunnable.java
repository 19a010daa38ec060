package unnamed;

import android.widget.Toast;

/**
 * Shows a long toast using the owning listener's activity.
 */
class ShowToastRunnable implements Runnable {

	final SettingsShortcutListener owner;

	ShowToastRunnable(SettingsShortcutListener listener) {
		owner = listener;
	}

	public void run() {
		Toast.makeText(owner.activity, owner.activity.getString(R.string.disable_home_setting_toast), Toast.LENGTH_LONG).show();
	}
}
