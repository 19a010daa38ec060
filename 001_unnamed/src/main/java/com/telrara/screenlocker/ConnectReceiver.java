/*
 * Passes connectivity broadcasts on to the home activity. Each CONNECTIVITY_ACTION becomes
 * notifyConnected or notifyDisconnected, depending on what ServerApi reports, and a lost
 * connection also shows a short toast.
 */
package com.telrara.screenlocker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Toast;

import com.telrara.screenlocker.utils.LogUtil;

import unnamed.ServerApi;

/**
 *
 * handles events of network change
 *
 */
public class ConnectReceiver extends BroadcastReceiver {
	
	final AslHomeActivity activity;

	public ConnectReceiver(AslHomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
	    if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
	    	// The network state is checked afresh on each broadcast instead of being read from the
	    	// intent.
	    	if (ServerApi.getInstance().isNetworkAvailable(activity)) {
	    		LogUtil.logInfoMessage(this, "BroadcastReceiver", "connect network");
	    		activity.notifyConnected();
	    	} else {
	    		LogUtil.logInfoMessage(this, "BroadcastReceiver", "disconnect network");
				activity.notifyDisconnected();
				Toast.makeText(activity, R.string.disconnect_notice, Toast.LENGTH_SHORT).show();
	    	}
	    }
	}
}
