/*
 * Collects device and environment details into the remark map of the conversation's UserInfo, then
 * passes the UserInfo to the feedback agent. The UserInfo or map is created when missing. Existing
 * remark entries under other keys are kept, and the keys written here are overwritten on each run.
 */
package unnamed;

import android.os.Build;

import com.telrara.screenlocker.fb.ConversationActivity;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RemarkInfoTask implements Runnable {

    final ConversationActivity activity;

    public RemarkInfoTask(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (ConversationActivity.getUserInfo(activity) == null) {
            ConversationActivity.setUserInfo(activity, new UserInfo());
        }

        Map<String, String> remark = ConversationActivity.getUserInfo(activity).getRemark();
        if (remark == null) {
            remark = new HashMap<String, String>();
        }
        String netState = ServerApi.getInstance().getNetworkType(activity.getApplicationContext());
        remark.put("Net", netState);

        ScreenManager screenManager = ScreenManager.getInstance();
        // Reso is the screen size followed by the display size in brackets, e.g.
        // "1080x1920(1080x1776)".
        String reso = screenManager.getScreenWidth(activity.getApplicationContext()) + "x"
                + screenManager.getScreenHeight(activity.getApplicationContext()) + "("
                + screenManager.getDisplayWidth(activity.getApplicationContext()) + "x"
                + screenManager.getDisplayHeight(activity.getApplicationContext()) + ")";
        remark.put("Reso", reso);
        // SDK level and release name joined by a comma, e.g. "19,4.4.2".
        String version = Build.VERSION.SDK_INT + "," + Build.VERSION.RELEASE;
        remark.put("version", version);

        DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider(
                activity.getApplicationContext());
        String ip = deviceInfoProvider.getIpAddress();
        remark.put("IP", ip);

        String daid = AppInfoHelper.getAppkey(activity.getApplicationContext());
        remark.put("Channel", daid);

        // Brand and device name, then two spaces and the IMEI from AppInfoHelper.
        String devices = Build.BRAND + " " + Build.DEVICE + "  "
                + AppInfoHelper.getImei(activity.getApplicationContext());
        remark.put("Devices", devices);

        ConversationActivity.getUserInfo(activity).setRemark(remark);
        ConversationActivity.getFeedbackAgent(activity).setUserInfo(
                ConversationActivity.getUserInfo(activity));
    }
}
