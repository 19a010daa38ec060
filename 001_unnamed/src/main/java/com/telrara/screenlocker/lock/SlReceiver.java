package com.telrara.screenlocker.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.telrara.screenlocker.utils.LogUtil;

import unnamed.CallStateListener;

/**
 * Turns system broadcasts into numbered SlService commands. Any action not matched below registers
 * a call-state listener instead, in place of the one registered before.
 */
public class SlReceiver extends BroadcastReceiver {
    private static CallStateListener callStateListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtil.logInfoMessage(this, "onReceive", "action=" + action);
        // Compares against the action string, so the intent must carry an action.
        if (action.equals(Intent.ACTION_USER_PRESENT)) {
            SlService.sendUserPresentCommand(context);
        } else if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
            SlService.sendBootCompletedCommand(context);
        } else if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) {
            SlService.sendMediaMountedCommand(context);
        } else if (action.equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
            // outgoing calls are ignored
        } else {
            // Each unmatched broadcast registers a new CallStateListener with the telephony
            // service and removes the previous one, so a call is reported once.
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (callStateListener != null) {
                telephony.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
            }
            callStateListener = new CallStateListener(this, context);
            telephony.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }
}
