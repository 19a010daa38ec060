package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telrara.screenlocker.lock.SlService;
import com.telrara.screenlocker.utils.LogUtil;

/**
 * SlService's receiver for screen off/on, the home and recent-apps keys (seen as
 * CLOSE_SYSTEM_DIALOGS with a reason) and device policy changes.
 */
public class SystemEventReceiver extends BroadcastReceiver {
    private static final String REASON_HOME_KEY = "homekey";
    private static final String REASON_RECENT_APPS = "recentapps";

    final SlService service;

    public SystemEventReceiver(SlService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtil.logInfoMessage(this, "onReceive", "action=" + action + ", status="
                + SlService.getLockerStatus(service) + ", relocking=" + SlService.isRelocking(service));
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            SlService.onScreenOffStatic(service);
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            SlService.onScreenOnStatic(service);
        } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
            String reason = intent.getStringExtra("reason");
            if (REASON_HOME_KEY.equals(reason)) {
                SlService.onHomePressedStatic(service);
            } else if (REASON_RECENT_APPS.equals(reason)) {
                SlService.onRecentAppsPressedStatic(service);
            }
        } else if ("android.app.action.DEVICE_POLICY_MANAGER_STATE_CHANGED".equals(action)) {
            SlService.updateSystemKeyguard(service);
        }
    }
}
