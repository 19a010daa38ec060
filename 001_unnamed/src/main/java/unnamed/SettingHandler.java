package unnamed;

import android.os.Handler;
import android.os.Message;

import com.telrara.screenlocker.AslSettingActivity;

/**
 * Settings screen handler: message 2001 refreshes the one-key lock row from the plugin's flag.
 */
public class SettingHandler extends Handler {

	final AslSettingActivity activity;

	public SettingHandler(AslSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2001:
			// The flag is read when the message arrives, not carried in it, so the row shows the
			// plugin's state as it is now.
			AslSettingActivity.setOverlayState(activity, AslSettingActivity.isForceScreenEnabled(activity));
			break;
		default:
			break;
		}
	}
}
