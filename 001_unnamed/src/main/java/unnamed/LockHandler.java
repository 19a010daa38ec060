/*
 * Runs lock-screen actions posted as messages, on the thread whose Looper was current when it was
 * built. what 0 records the unlock and unlocks the activity, 1 and 2 bring in the password panel,
 * and other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.telrara.screenlocker.lock.SlActivity;

public class LockHandler extends Handler {

    final SlActivity activity;

    public LockHandler(SlActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                SettingsUtil.onUnlock(activity);
                activity.unlock();
                break;
            case 1:
            case 2:
                // isInterest picks the side the panel enters from: the left when true, the bottom
                // when false.
                if (activity.isInterest) {
                    activity.passlockPanelFromLeftIn();
                } else {
                    activity.passlockPanelFromBottomIn();
                }
                break;
            default:
                break;
        }
    }
}
