/*
 * Handles clicks on the unlock-mode screen by view id. Mode 0 is saved and the screen closes at
 * once. The pattern and digit rows start setup screens with separate request codes, and the
 * pattern row opens the safety-question screen. Ids not listed do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.telrara.screenlocker.AslLockDigitSettings;
import com.telrara.screenlocker.AslLockPatternSettings;
import com.telrara.screenlocker.AslUnlockModeActivity;
import com.telrara.screenlocker.SafeQuestionActivity;

public class UnlockModeClickListener implements android.view.View.OnClickListener {

	final AslUnlockModeActivity activity;

	public UnlockModeClickListener(AslUnlockModeActivity ctx) {
		activity = ctx;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.settings_header_layout:
			activity.finish();
			return;

		case R.id.setting_pattern_layout:
			// Opens the safety question screen without waiting for a result.
			Intent intent = new Intent(activity, SafeQuestionActivity.class);
			activity.startActivity(intent);
			return;

		// Mode 0 is saved immediately, whereas pattern and
		// digits go through a setup screen first.
		case R.id.locker_mode_first_layout:
			// The success toast is shown before the mode is saved. It then refreshes the screen's
			// mode display and finishes.
			Toast.makeText(activity, activity.getResources().getString(R.string.set_succeed), Toast.LENGTH_SHORT) .show();
			SplashUtil.setUnlockMode(activity, 0);
			AslUnlockModeActivity.refreshUnlockMode(activity);
			activity.finish();
			return;

		case R.id.locker_mode_second_layout:
			// Pattern setup uses request code 101 and digit setup uses 102, so the results of the
			// two can be told apart.
			AslLockPatternSettings.startNewPatternForResult(activity, 101);
			return;

		case R.id.locker_mode_third_layout:
			AslLockDigitSettings.startNewDigitForResult(activity, 102);
			return;
		}
	}
}
