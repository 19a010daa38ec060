/*
 * Checks a digit password entry against the stored digit password and acts on the result. Every
 * attempt raises the activity's attempt counter, and from the fifth attempt on the safe-question
 * prompt appears if both a question and an answer are stored. On a match, the counter and prompt
 * are reset, the static LAUNCH_MODE is acted on and set back to 1, and a safe-question setup may
 * follow. onEvent instead slides the passlock panel out and the slide view in.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.telrara.screenlocker.SafeQuestionActivity;
import com.telrara.screenlocker.lock.SlActivity;
import com.telrara.screenlocker.utils.LogUtil;

public class PasswordInputListener implements LockEventListener {
    final SlActivity activity;
    public PasswordInputListener(SlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent() {
        activity.passlockPanelOut();
        activity.slideViewIn();
    }

    @Override
    public void onTextEvent(String s) {
        String s1 = SplashUtil.getDigitPassword(activity);
        // The counter rises before the comparison, so a correct entry is counted too and then
        // resets it to 0.
        activity.mLockTimes = 1 + activity.mLockTimes;
        LogUtil.logInfoMessage(this, "onInput", (new StringBuilder()).append("lockTime = ").append(activity.mLockTimes)
                .toString());
        // after five attempts offer the safe question, if one is set
        if (activity.mLockTimes >= 5) {
            LogUtil.logInfoMessage(this, "onInput", "do you forget your password");
            if (!TextUtils.isEmpty(SplashUtil.getSafeQuestion(activity)) && !TextUtils.isEmpty(SplashUtil.getSafeAnswer(activity)))
                activity.mPromptLayout.setVisibility(View.VISIBLE);
        }
        if (s.equals(s1)) {
            activity.mLockTimes = 0;
            activity.mPromptLayout.setVisibility(View.INVISIBLE);
            // Mode 1 is a plain unlock after the notify hook; modes 2 to 5 launch a target app; 6
            // and 7 open SMS or call notifications without an immediate unlocker reset; any other
            // value does nothing.
            switch (SlActivity.LAUNCH_MODE) {
                default:
                    break;

                case 1: // '\001'
                    activity.mDigitUnlocker.resetDelayed(0L);
                    SettingsUtil.onNormalUnlock(activity);
                    activity.unlock();
                    break;

                case 3: // '\003'
                    activity.mDigitUnlocker.resetDelayed(0L);
                    activity.launchApp(activity.mToolType);
                    break;

                case 2: // '\002'
                    activity.mDigitUnlocker.resetDelayed(0L);
                    activity.launchApp(SlActivity.TARGET_APP);
                    break;

                case 4: // '\004'
                    activity.mDigitUnlocker.resetDelayed(0L);
                    activity.launchApp(SlActivity.TARGET_CAMERA);
                    break;

                case 5: // '\005'
                    activity.mDigitUnlocker.resetDelayed(0L);
                    activity.launchApp(SlActivity.TARGET_NOTIFY_APP);
                    break;

                case 6: // '\006'
                    SettingsUtil.openNotifySms(activity);
                    break;

                case 7: // '\007'
                    SettingsUtil.openNotifyCall(activity);
                    break;
            }
            // Reset so the next correct entry, with no new mode set, defaults to a plain unlock.
            SlActivity.LAUNCH_MODE = 1;
            // Runs only when neither question nor answer is stored and shouldSetSafeQuestion
            // agrees; the setup screen then starts with the action "pattern" and the screen
            // unlocks.
            if (TextUtils.isEmpty(SplashUtil.getSafeQuestion(activity)) && TextUtils.isEmpty(SplashUtil.getSafeAnswer(activity))) {
                if (SplashUtil.shouldSetSafeQuestion(activity)) {
                    SettingsUtil.startActivityWithAction(activity, SafeQuestionActivity.class.getName(), "pattern");
                    activity.unlock();
                }
            }
            activity.mDigitUnlocker.resetDelayed(0L);
        } else {
            activity.mDigitUnlocker.showInputError();
        }
        // Runs on both paths, so after the immediate reset or the error display, another reset
        // follows 500 ms later.
        activity.mDigitUnlocker.resetDelayed(500L);
    }
}
