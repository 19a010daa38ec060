package com.telrara.screenlocker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.telrara.screenlocker.utils.LogUtil;

/**
 * 
 * @ClassName: SdcardStateReceiver
 * @Description: SDCARD state receiver
 * 
 */
public class SdcardStateReceiver extends BroadcastReceiver {

    /**
     * Owning screen; used as the toast context and as the target of ensureStorageReady().
     */
    final AslHomeActivity activity;

    /**
     * The only constructor takes the activity, so this receiver has to be registered in code; a
     * manifest receiver needs a no-argument constructor.
     */
    public SdcardStateReceiver(AslHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The passed context is not used; the activity serves as the context for toasts.
        String action = intent.getAction();
        LogUtil.logInfoMessage(this, "onReceive", "action = " + action);
            
        // Mounting only shows a short toast; unmount, removal and bad removal all call
        // ensureStorageReady(). Any other action is only logged.
        if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) {
            Toast.makeText(this.activity, R.string.sdcard_mount, Toast.LENGTH_SHORT)
                    .show();
        } else if (action.equals(Intent.ACTION_MEDIA_UNMOUNTED)
                || action.equals(Intent.ACTION_MEDIA_REMOVED)
                || action.equals(Intent.ACTION_MEDIA_BAD_REMOVAL)) {
        	
        	// Each of the three actions makes this call, so a removal that sends several of them
        	// runs it several times.
        	this.activity.ensureStorageReady();
		}
    }
}
