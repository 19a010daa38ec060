package unnamed;

import android.content.Context;

/**
 * The update question: a SettingsDialog that shows itself when built.
 */
public class ConfirmDialog extends SettingsDialog {

	/**
	 * The title and message go to SettingsDialog unchanged.
	 */
	public ConfirmDialog(Context context, String title, String message) {
		super(context, title, message);
	}
}
