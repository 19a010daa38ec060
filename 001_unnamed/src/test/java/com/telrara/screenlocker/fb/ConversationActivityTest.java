package com.telrara.screenlocker.fb;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.telrara.screenlocker.R;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Reply;
import com.umeng.fb.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {

    /**
     * Each call builds a new agent over the application context.
     */
    private static FeedbackAgent agent() {
        return new FeedbackAgent(RuntimeEnvironment.getApplication());
    }

    private static ConversationActivity open() {
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Waits for the remark thread the screen starts, as a user would before typing. */
    private static Map<String, String> awaitRemark() throws InterruptedException {
        // Polls up to 200 × 50 ms = 10 s; the remark counts as written once it has the Devices
        // key.
        for (int i = 0; i < 200; i++) {
            UserInfo info = agent().getUserInfo();
            if (info != null && info.getRemark().containsKey("Devices")) {
                return info.getRemark();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("remark not stored");
    }

    private static Spinner spinner(ConversationActivity a) {
        return (Spinner) a.findViewById(R.id.contact_type_spinner);
    }

    private static EditText contact(ConversationActivity a) {
        return (EditText) a.findViewById(R.id.contact_field);
    }

    @Test
    public void opensWithStoredContact() throws Exception {
        UserInfo info = new UserInfo();
        // The text before the colon selects the spinner position (1 here), and the rest fills the
        // contact field.
        info.getContact().put("plain", "电话:13800138000");
        agent().setUserInfo(info);

        ConversationActivity a = open();
        assertEquals(1, spinner(a).getSelectedItemPosition());
        assertEquals("13800138000", contact(a).getText().toString());
        // Waits for the remark thread so it finishes before the next test.
        awaitRemark();
    }

    @Test
    public void sendsReplyButNotAnEmptyOne() throws Exception {
        ConversationActivity a = open();
        awaitRemark();
        contact(a).setText("12345");
        EditText input = (EditText) a.findViewById(R.id.user_reply_content);
        ListView list = (ListView) a.findViewById(R.id.reply_list);

        // Whitespace-only input counts as empty: nothing is listed and a toast asks for content.
        input.setText("   ");
        a.findViewById(R.id.send_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(a.getString(R.string.um_feedbak_input_feedback_content), ShadowToast.getTextOfLatestToast());

        input.setText("hello");
        a.findViewById(R.id.send_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A sent reply clears the input.
        assertEquals("", input.getText().toString());
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        TextView content = (TextView) row.findViewById(R.id.conv_content);
        assertEquals("hello", content.getText().toString());
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) content.getLayoutParams();
        // The user's own replies are aligned right.
        assertEquals(RelativeLayout.TRUE, lp.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
        Reply reply = ConversationActivity.getConversation(a).getReplyList().get(0);
        // The date uses the default locale's date-time format.
        assertEquals(SimpleDateFormat.getDateTimeInstance().format(reply.getDatetime()),
                ((TextView) row.findViewById(R.id.conv_date)).getText().toString());
        String stored = a.getSharedPreferences("umeng_feedback", 0).getString("conversation", "");
        // The conversation saved in preferences marks the reply as sent.
        assertTrue(stored, stored.contains("\"status\":\"sent\""));
    }

    @Test
    public void storesChangedContactAndShowsItNextTime() throws Exception {
        ConversationActivity a = open();
        awaitRemark();
        // Selects position 2 of the contact type spinner.
        spinner(a).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        contact(a).setText("me@example.com");
        long now = SystemClock.uptimeMillis();
        // The contact is stored when the reply box is touched, not while typing.
        a.findViewById(R.id.user_reply_content).dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        UserInfo stored = agent().getUserInfo();
        assertEquals("邮箱:me@example.com", stored.getContact().get("plain"));

        // Clearing the remark makes awaitRemark on the reopened screen wait for a newly written
        // one.
        stored.getRemark().clear();
        agent().setUserInfo(stored);

        ConversationActivity next = open();
        assertEquals(2, spinner(next).getSelectedItemPosition());
        assertEquals("me@example.com", contact(next).getText().toString());
        awaitRemark();
    }

    @Test
    public void storesDeviceRemark() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A connected Wi-Fi network with a fixed address gives Net and IP known values.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("192.168.1.7"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        open();
        Map<String, String> remark = awaitRemark();
        // Reso holds two sizes in the form NxN(NxN).
        assertTrue(remark.get("Reso"), remark.get("Reso").matches("\\d+x\\d+\\(\\d+x\\d+\\)"));
        assertTrue(remark.get("version"), remark.get("version").startsWith(Build.VERSION.SDK_INT + ","));
        assertEquals("standin", remark.get("Channel"));
        // Devices starts with the brand and device joined by one space, followed by two spaces.
        assertTrue(remark.get("Devices"), remark.get("Devices").startsWith(Build.BRAND + " " + Build.DEVICE + "  "));
        assertEquals("wifi", remark.get("Net"));
        assertEquals("192.168.1.7", remark.get("IP"));
    }
}
