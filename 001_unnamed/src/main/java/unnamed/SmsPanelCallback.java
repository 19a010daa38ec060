package unnamed;

import android.view.View;

import com.telrara.screenlocker.lock.SlActivity;
import com.telrara.screenlocker.lock.SlUnlockMainPage;

/**
 * Slide actions of the main page's unread-SMS panel. Both clear the unread messages and hide the
 * panel; open also goes to the messages app, behind the password when one is set.
 */
public class SmsPanelCallback implements MessageActionListener {
    final SlUnlockMainPage page;

    public SmsPanelCallback(SlUnlockMainPage page) {
        this.page = page;
    }

    @Override
    public void onDismiss() {
        SlUnlockMainPage.clearUnreadCount(page, SlActivity.NOTIFICATION_SMS);
        SlUnlockMainPage.getSmsNotifyView(page).setVisibility(View.GONE);
    }

    @Override
    public void onOpen() {
        SlActivity activity = SlUnlockMainPage.getSlActivity(page);
        SlUnlockMainPage.clearUnreadCount(page, SlActivity.NOTIFICATION_SMS);
        activity.mEnterSms = true;
        SlUnlockMainPage.getSmsNotifyView(page).setVisibility(View.GONE);
        activity.openSms();
    }
}
