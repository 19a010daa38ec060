/*
 * Handles the two actions on the missed-call notice in the interest message panel. Both reset the
 * call unread count and hide the call scroll. Opening also launches the missed-calls view through
 * SettingsUtil.
 */
package unnamed;

import android.view.View;

import com.telrara.screenlocker.lock.InterestMsgFragment;
import com.telrara.screenlocker.lock.SlActivity;

public class MissedCallNoticeListener implements MessageActionListener {
    final InterestMsgFragment fragment;

    public MissedCallNoticeListener(InterestMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        // 点击关闭按钮
        InterestMsgFragment.resetUnread(fragment, SlActivity.NOTIFICATION_CALL);
        InterestMsgFragment.getCallScroll(fragment).setVisibility(View.GONE);
    }

    /**
     * 未接来电点击进入事件，页面隐藏，信息数量复位，跳转到系统未接来电详情
     */
    @Override
    public void onOpen() {
        InterestMsgFragment.resetUnread(fragment, SlActivity.NOTIFICATION_CALL);
        SettingsUtil.openMissedCalls(InterestMsgFragment.getSlActivity(fragment));
        InterestMsgFragment.getCallScroll(fragment).setVisibility(View.GONE);
    }
}
