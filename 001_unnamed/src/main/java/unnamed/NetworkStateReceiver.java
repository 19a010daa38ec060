/*
 * Broadcast receiver tied to the lock-screen activity that refreshes its tool view when network
 * state changes. Wi-Fi state broadcasts call refreshWifi and ANY_DATA_STATE broadcasts call
 * refreshNet. Any other action is only logged.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.telrara.screenlocker.lock.SlActivity;
import com.telrara.screenlocker.utils.LogUtil;

public class NetworkStateReceiver extends BroadcastReceiver {
    final SlActivity activity;

    public NetworkStateReceiver(SlActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtil.logInfoMessage(context, "onReceive", "action=" + action);
        if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
            // The tool view may not exist yet when a broadcast arrives; a null view just skips the
            // refresh.
            if (activity.mToolView != null) {
                activity.mToolView.refreshWifi();
            }
        } else if (action.equals("android.intent.action.ANY_DATA_STATE")) {
            if (activity.mToolView != null) {
                activity.mToolView.refreshNet();
            }
        }
    }
}
