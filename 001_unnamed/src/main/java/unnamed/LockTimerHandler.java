package unnamed;

import android.os.Handler;
import android.os.Message;

import com.telrara.screenlocker.lock.SlActivity;
import com.telrara.screenlocker.lock.SlService;
import com.telrara.screenlocker.utils.LogUtil;

/**
 * SlService's timers. What 1 ends a relock after its timeout; what 2 is the lock that screen off
 * schedules after the lock delay.
 */
public class LockTimerHandler extends Handler {

    final SlService service;

    public LockTimerHandler(SlService service) {
        // Binds to the looper of the creating thread, so it must be built on a thread that has
        // one.
        super();
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        LogUtil.logDebugMessage(this, "handleMessage", "what=" + msg.what);
        // Other what values are ignored.
        switch (msg.what) {
            case 1:
                SlService.sendStopRelockingCommand(service);
                break;
            case 2:
                SlActivity.relock(service);
                break;
            default:
                break;
        }
    }
}
