/*
 * Flips the stored safe-question enabled setting each time the switch changes.
 */
package unnamed;

import android.widget.CompoundButton;

import com.telrara.screenlocker.SafeQuestionActivity;

public class SafeQuestionToggleListener implements CompoundButton.OnCheckedChangeListener {

	final SafeQuestionActivity activity;

	public SafeQuestionToggleListener(SafeQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The new value comes from the stored preference rather than isChecked, so the switch and
		// the setting agree only if they started out in agreement.
		if (AppPrefs.isSafeQuestionEnabled(activity)) {
			AppPrefs.setSafeQuestionEnabled(activity, false);
		} else {
			AppPrefs.setSafeQuestionEnabled(activity, true);
		}
	}

}
