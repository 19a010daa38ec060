package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.telrara.screenlocker.lock.SlActivity;
import com.telrara.screenlocker.lock.SlUnlockMainPage;

/**
 * Takes the missed-call (what 1) and unread-SMS (what 2) bundles from the log observers to the main
 * page, keeps them on the activity for the interest dialog and passes them on to it.
 */
public class UnlockPageHandler extends Handler {
    final SlUnlockMainPage page;

    public UnlockPageHandler(SlUnlockMainPage page) {
        super();
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        SlActivity activity = SlUnlockMainPage.getSlActivity(page);
        if (activity == null) {
            return;
        }
        Bundle bundle = msg.getData();
        switch (msg.what) {
            case SlActivity.NOTIFICATION_CALL:
                activity.callBdl = bundle;
                if (page.getView() != null) {
                    page.updateMissedCall(bundle);
                }
                activity.notifyCallBundle(bundle);
                break;
            case SlActivity.NOTIFICATION_SMS:
                activity.smsBdl = bundle;
                if (page.getView() != null) {
                    page.updateUnreadSms(bundle);
                }
                activity.notifySmsBundle(bundle);
                break;
            default:
                break;
        }
    }
}
