package unnamed;

import com.telrara.screenlocker.AslLockPatternSettings;

/**
 * Hands each drawn pattern of the settings screen to AslLockPatternSettings.submitPattern.
 */
public class PatternSettingsListener implements InputListener {

	final AslLockPatternSettings activity;

	public PatternSettingsListener(AslLockPatternSettings activity) {
		this.activity = activity;
	}

	@Override
	public void onInput(String pattern) {
		// The pattern is passed on as received.
		AslLockPatternSettings.submitPattern(activity, pattern);
	}
}
