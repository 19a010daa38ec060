package unnamed;

import android.view.View;

import com.telrara.screenlocker.lock.SlActivity;
import com.telrara.screenlocker.lock.SlUnlockMainPage;

/**
 * Slide actions of the main page's missed-call panel. Both clear the missed calls and hide the
 * panel; open also goes to the call log, behind the password when one is set.
 */
public class CallPanelCallback implements MessageActionListener {
    final SlUnlockMainPage page;

    public CallPanelCallback(SlUnlockMainPage page) {
        this.page = page;
    }

    @Override
    public void onDismiss() {
        // The count is cleared before hiding, so a reopened panel starts from zero.
        SlUnlockMainPage.clearUnreadCount(page, SlActivity.NOTIFICATION_CALL);
        SlUnlockMainPage.getCallNotifyView(page).setVisibility(View.GONE);
    }

    @Override
    public void onOpen() {
        SlActivity activity = SlUnlockMainPage.getSlActivity(page);
        SlUnlockMainPage.clearUnreadCount(page, SlActivity.NOTIFICATION_CALL);
        // Set before openCall, so the flag is already true while openCall runs.
        activity.mEnterCall = true;
        SlUnlockMainPage.getCallNotifyView(page).setVisibility(View.GONE);
        activity.openCall();
    }
}
