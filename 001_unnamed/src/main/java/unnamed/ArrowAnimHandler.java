/*
 * Handler that replays the lock screen arrow hint. Message 1001 starts the arrow's translate
 * animation and its frame animation; any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.telrara.screenlocker.lock.SlActivity;

public class ArrowAnimHandler extends Handler {
    final SlActivity activity;
    public ArrowAnimHandler(SlActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            default:
                break;

            // 1001 equals 0x3e9, the code ArrowAnimationListener posts 3000 ms after the arrow
            // animation ends, so the hint repeats in a loop.
            case 1001: 
                activity.mLockerArrowImg.startAnimation(activity.mArrowTranslateAnim);
                activity.mLockerArrowFrameDraw.start();
                break;
        }
    }
}
