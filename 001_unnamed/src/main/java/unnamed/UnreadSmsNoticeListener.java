package unnamed;

import android.view.View;

import com.telrara.screenlocker.lock.InterestMsgFragment;
import com.telrara.screenlocker.lock.SlActivity;

/**
 * Actions for the unread-message notice. Both paths reset unread kind 2 and hide the notice.
 * onOpen also opens the system messages screen.
 */
public class UnreadSmsNoticeListener implements MessageActionListener {
    final InterestMsgFragment fragment;

    public UnreadSmsNoticeListener(InterestMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        // 点击关闭按钮
        InterestMsgFragment.resetUnread(fragment, SlActivity.NOTIFICATION_SMS);
        InterestMsgFragment.getSmsScroll(fragment).setVisibility(View.GONE);
    }

    /**
     * 未读信息点击进入事件，页面隐藏，信息数量复位，跳转到系统信息详情
     */
    @Override
    public void onOpen() {
        InterestMsgFragment.resetUnread(fragment, SlActivity.NOTIFICATION_SMS);
        SettingsUtil.openMessages(InterestMsgFragment.getSlActivity(fragment));
        InterestMsgFragment.getSmsScroll(fragment).setVisibility(View.GONE);
    }

}
