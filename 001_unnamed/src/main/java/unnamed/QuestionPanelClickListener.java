/*
 * Routes clicks from the safe-question and passlock views by view id. The prompt opens the
 * question views, cancel hides them, and the forget link slides the passlock panel out and the
 * slide view in. On reset, an answer equal to the stored safe answer starts new pattern or digit
 * setup for lock type 1 or 2, sets the lock type to 0, clears the field, prompt, error and
 * counter, and unlocks. A wrong answer shows the error view.
 */
package unnamed;

import android.view.View;

import com.telrara.screenlocker.AslLockDigitSettings;
import com.telrara.screenlocker.AslLockPatternSettings;
import com.telrara.screenlocker.lock.SlActivity;
import com.telrara.screenlocker.utils.LogUtil;

public class QuestionPanelClickListener implements android.view.View.OnClickListener {
    final SlActivity activity;
    public QuestionPanelClickListener(SlActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;

            case R.id.prompt_layout:
                activity.showQuestionViews();
                break;

            case R.id.tv_pattern_forget:
                activity.passlockPanelOut();
                activity.slideViewIn();
                break;

            case R.id.cancel_btn:
                activity.hideQuestionViews();
                break;

            case R.id.reset_btn:
                LogUtil.logInfoMessage(this, "onClick", "resetBtn");
                String s = activity.mAnswerEditText.getText().toString();
                // The stored answer is the receiver of equals, so the comparison is exact and
                // case-sensitive against the typed text.
                if (SplashUtil.getSafeAnswer(activity).equals(s)) {
                    // right answer: reset the current lock and unlock
                    LogUtil.logInfoMessage(this, "onClick", "to do reset");
                    activity.hideQuestionViews();
                    int i = SplashUtil.getLockType(activity);
                    if (i == 1)
                        AslLockPatternSettings.startNewPattern(activity);
                    else if (i == 2)
                        AslLockDigitSettings.startNewDigit(activity);
                    // Lock type becomes 0 after the setup screen is started, whichever type was
                    // active, including types other than 1 and 2.
                    SplashUtil.setLockType(activity, 0);
                    activity.mAnswerEditText.setText("");
                    activity.mPromptLayout.setVisibility(View.INVISIBLE);
                    activity.mAnswerError.setVisibility(View.INVISIBLE);
                    activity.mLockTimes = 0;
                    activity.unlock();
                } else {
                    LogUtil.logInfoMessage(this, "onClick", "the answer is error");
                    activity.mAnswerError.setVisibility(View.VISIBLE);
                }
                break;

            // Clicks on the root layout are only logged and change nothing.
            case R.id.passlock_root_layout:
                LogUtil.logErrorMessage(this, "onClick", "unlocker_root");
                break;
        }
    }
}
