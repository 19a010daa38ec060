/*
 * Checks a drawn pattern against the stored pattern password and acts on the result. Each attempt
 * raises the activity's shared attempt counter, and the safe-question prompt is offered from the
 * fifth attempt. A match clears the counter and prompt, then carries out the action chosen by the
 * static LAUNCH_MODE and restores it to 1. If no safe question exists and one should be set, the
 * setup screen opens. A mismatch shows the error and schedules a reset.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.telrara.screenlocker.SafeQuestionActivity;
import com.telrara.screenlocker.lock.SlActivity;
import com.telrara.screenlocker.utils.LogUtil;

public class PatternInputListener implements InputListener {
    final SlActivity activity;

    public PatternInputListener(SlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(String s) {
        String s1 = SplashUtil.getPatternPassword(activity);
        // The counter is shared with digit entry on the same activity and goes up before the
        // comparison, so a correct pattern is counted and then cleared to 0.
        activity.mLockTimes = 1 + activity.mLockTimes;
        LogUtil.logInfoMessage(this, "onInput", (new StringBuilder()).append("lockTime = ").append(activity.mLockTimes)
                .toString());
        // after five attempts offer the safe question, if one is set
        if (activity.mLockTimes >= 5) {
            LogUtil.logInfoMessage(this, "onInput", "do you forget your password");
            if (!TextUtils.isEmpty(SplashUtil.getSafeQuestion(activity)) && !TextUtils.isEmpty(SplashUtil.getSafeAnswer(activity))) {
                LogUtil.logInfoMessage(this, "onInput", "set mPromptLayout visible");
                activity.mPromptLayout.setVisibility(View.VISIBLE);
            }
        }
        if (s.equals(s1)) {
            LogUtil.logInfoMessage(this, "onInput", "password is right");
            activity.mLockTimes = 0;
            activity.mPromptLayout.setVisibility(View.INVISIBLE);
            // Mode 1 notifies SettingsUtil and unlocks; 2 to 5 launch the tool type, target app,
            // camera or notifying app; 6 and 7 open SMS or call notifications; other values fall
            // through.
            switch (SlActivity.LAUNCH_MODE) {
                default:
                    break;

                case 1: // '\001'
                    activity.mPatternUnlocker.resetDelayed(0L);
                    SettingsUtil.onNormalUnlock(activity);
                    activity.unlock();
                    break;

                case 3: // '\003'
                    activity.mPatternUnlocker.resetDelayed(0L);
                    activity.launchApp(activity.mToolType);
                    break;

                case 2: // '\002'
                    activity.mPatternUnlocker.resetDelayed(0L);
                    activity.launchApp(SlActivity.TARGET_APP);
                    break;

                case 4: // '\004'
                    activity.mPatternUnlocker.resetDelayed(0L);
                    activity.launchApp(SlActivity.TARGET_CAMERA);
                    break;

                case 5: // '\005'
                    activity.mPatternUnlocker.resetDelayed(0L);
                    activity.launchApp(SlActivity.TARGET_NOTIFY_APP);
                    break;

                case 6: // '\006'
                    SettingsUtil.openNotifySms(activity);
                    break;

                case 7: // '\007'
                    SettingsUtil.openNotifyCall(activity);
                    break;
            }
            // Restored on every match, so a one-off launch mode applies to a single successful
            // pattern only.
            SlActivity.LAUNCH_MODE = 1;
            // Both question and answer must be empty and shouldSetSafeQuestion true; the setup
            // screen is started with action "pattern" and the lock released.
            if (TextUtils.isEmpty(SplashUtil.getSafeQuestion(activity)) && TextUtils.isEmpty(SplashUtil.getSafeAnswer(activity))) {
                if (SplashUtil.shouldSetSafeQuestion(activity)) {
                    SettingsUtil.startActivityWithAction(activity, SafeQuestionActivity.class.getName(), "pattern");
                    activity.unlock();
                }
            }
            // A second immediate reset runs after the mode branch, so cases 6, 7 and the default
            // also leave the pattern cleared.
            activity.mPatternUnlocker.resetDelayed(0L);
        } else {
            LogUtil.logInfoMessage(this, "onInput", "password invalidate");
            // A wrong pattern keeps the attempt counter and shows the error, which is reset 500 ms
            // later.
            activity.mPatternUnlocker.showErrorAndResetDelayed(500L);
        }
    }
}
