package com.telrara.screenlocker.lock;

import static com.telrara.screenlocker.lock.LockTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.*;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Process;
import android.provider.CallLog;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telrara.screenlocker.AslApplication;
import com.telrara.screenlocker.R;
import com.telrara.screenlocker.notification.NotificationListener;
import com.wiyun.engine.utils.SelectorManager;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.*;

import standin.server.WallpaperServer;
import unnamed.AppPrefs;
import unnamed.KeyValueDao;

/** Jobs 9 to 12: missed calls and SMS, notifications, interest messages, time, battery, alarm, weather. */
@RunWith(RobolectricTestRunner.class)
public class LockInfoTest {
    private Application app;
    /**
     * Captured when the test object is built, before any test changes the JVM-wide defaults, so
     * tearDown can put both back.
     */
    private final Locale locale = Locale.getDefault();
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        app = reset();
        startService();
        Robolectric.setupContentProvider(LogProvider.class, "call_log");
        Robolectric.setupContentProvider(LogProvider.class, "sms");
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        TimeZone.setDefault(zone);
        // The weather test routes HTTP through a local proxy. Clearing the properties keeps later
        // tests from sending requests to a port that has been stopped.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        reset();
    }

    /** Inserts a row of column/value pairs, stamped now. */
    private void insert(Uri uri, Object... pairs) {
        ContentValues v = new ContentValues();
        // Every row gets "date" set to now. The other values are stored as strings, so
        // CallLog.Calls.MISSED_TYPE (3) goes in as "3".
        v.put("date", System.currentTimeMillis());
        // The pairs must alternate name and value. An odd count throws
        // ArrayIndexOutOfBoundsException on the last pairs[i + 1].
        for (int i = 0; i < pairs.length; i += 2) {
            v.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        app.getContentResolver().insert(uri, v);
    }

    private void missedCall(String name, String number) {
        insert(CallLog.Calls.CONTENT_URI, "name", name, "number", number, "type", CallLog.Calls.MISSED_TYPE, "new", 1);
    }

    private void unreadSms(String address, String body) {
        insert(Uri.parse("content://sms"), "address", address, "body", body, "read", 0, "type", 1);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int imageRes(SlActivity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Drags a sliding row sideways by dx and releases it. */
    private static void slideRow(SlActivity a, View row, int dx) {
        int[] at = new int[2];
        row.getLocationInWindow(at);
        View decor = a.getWindow().getDecorView();
        // The gesture starts at the row's centre in window coordinates, because the events go to
        // the decor view rather than to the row.
        float x = at[0] + row.getWidth() / 2f, y = at[1] + row.getHeight() / 2f;
        touch(decor, MotionEvent.ACTION_DOWN, x, y);
        // Five moves of dx/5 each, then the release at the full offset. For dx = -150 the finger
        // passes -30, -60, -90, -120 and -150.
        for (int i = 1; i <= 5; i++) {
            touch(decor, MotionEvent.ACTION_MOVE, x + dx * i / 5f, y);
        }
        touch(decor, MotionEvent.ACTION_UP, x + dx, y);
        runFrames(a);
    }

    // A missed call and an unread SMS show in their panels with their counts; sliding the
    // call panel open goes to the call log, sliding the SMS panel away clears it.
    @Test
    public void missedCallsAndUnreadSms() {
        missedCall("Bob", "5551");
        unreadSms("5552", "See you");
        SlActivity a = startLockScreen();
        View page = a.getWindow().getDecorView();
        View callPanel = a.findViewById(R.id.horizontal_view);
        View smsPanel = a.findViewById(R.id.sms_horizontal_view);
        assertEquals(View.VISIBLE, callPanel.getVisibility());
        assertEquals("Bob", text(page, R.id.call_name_text));
        assertEquals(View.VISIBLE, smsPanel.getVisibility());
        assertEquals("See you", text(page, R.id.sms_body_text));
        // This call arrives after the screen is up. Idling the main looper delivers the change, so
        // the count then reads 2.
        missedCall("Al", "5553");
        ShadowLooper.idleMainLooper();
        assertEquals("2 missed calls", text(page, R.id.call_number_text));

        // The panels must be laid out before slideRow reads their window positions.
        runFrames(a);
        // A negative dx slides left and opens the call log. The positive dx below slides the SMS
        // panel away and starts nothing.
        slideRow(a, callPanel, -150);
        assertEquals(CallLog.Calls.CONTENT_TYPE, shadowOf(a).getNextStartedActivity().getType());
        assertEquals(View.GONE, callPanel.getVisibility());
        assertEquals(0, a.callNum);
        slideRow(a, smsPanel, 150);
        assertEquals(View.GONE, smsPanel.getVisibility());
        assertEquals(0, AppPrefs.getSmsCount(app));
        // The call-log intent was already taken off the queue above, so null here means the SMS
        // slide started nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    private StatusBarNotification posted(String pkg, String title) {
        Notification n = new Notification.Builder(app, "c").setContentTitle(title).setContentText("text")
                .setSmallIcon(android.R.drawable.ic_dialog_info).build();
        // Every call builds a new object with id 1. The removal near the end passes a fresh one,
        // not the posted instance, and still takes the row off.
        return new StatusBarNotification(pkg, pkg, 1, null, Process.myUid(), 0, n, Process.myUserHandle(), null, 0L);
    }

    private static View firstRow(ListView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only children with this id count as rows. With no such child the result is null, and
            // slideRow then throws NullPointerException.
            if (list.getChildAt(i).getId() == R.id.notify_item_bg) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    // Notifications of the chosen apps reach the list; a row slides away or opens its
    // app; a removal after unlocking takes the row off.
    @Test
    public void notificationsReachTheList() {
        ((AslApplication) app).saveList(Arrays.asList("com.example.chat", "com.example.mail"));
        ComponentName chat = new ComponentName("com.example.chat", "com.example.chat.Main");
        // Only the chat package gets a launcher activity, so only its row has something to open.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(chat);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(chat, launcher);
        SlActivity a = startLockScreen();
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        listener.onNotificationPosted(posted("com.example.chat", "Ann"));
        listener.onNotificationPosted(posted("com.example.mail", "Boss"));
        // This package is not in the saved list, so it must not reach the adapter; the count stays
        // 2.
        listener.onNotificationPosted(posted("com.example.other", "Spam"));
        ShadowLooper.idleMainLooper();
        assertEquals(2, a.mAdapter.getCount());
        // The newest notification comes first: "Boss" was posted after "Ann".
        assertEquals("Boss", a.mAdapter.getMessage(0).getTitle());

        runFrames(a);
        ListView list = (ListView) a.findViewById(R.id.comm_listview);
        // A right slide removes the row. A left slide opens the app and also takes the row off.
        slideRow(a, firstRow(list), 150);
        assertEquals(1, a.mAdapter.getCount());
        assertEquals("Ann", a.mAdapter.getMessage(0).getTitle());
        slideRow(a, firstRow(list), -150);
        assertEquals("com.example.chat", shadowOf(a).getNextStartedActivity().getComponent().getPackageName());
        assertEquals(0, a.mAdapter.getCount());

        listener.onNotificationPosted(posted("com.example.chat", "Ann"));
        ShadowLooper.idleMainLooper();
        assertEquals(1, a.mAdapter.getCount());
        // The lock screen is unlocked first, so the removal below is shown to reach the list even
        // after unlocking.
        slideRight(a);
        listener.onNotificationRemoved(posted("com.example.chat", "Ann"));
        ShadowLooper.idleMainLooper();
        assertEquals(0, a.mAdapter.getCount());
    }

    // With an interest wallpaper the engine's displayMsg shows the dialog with the call
    // and SMS items.
    @Test
    public void interestMessages() {
        // With aslType "2" the slide view is hidden, and the messages come only through the
        // engine's displayMsg.
        new KeyValueDao(app).save("aslType", "2");
        missedCall("Bob", "5551");
        unreadSms("5552", "See you");
        SlActivity a = startLockScreen();
        assertEquals(View.GONE, a.findViewById(R.id.slide_view).getVisibility());
        assertTrue(SelectorManager.getInstance().invoke("displayMsg"));
        ShadowLooper.idleMainLooper();
        // The static instance is read after idling so that the fragment has created its view.
        View dialog = InterestMsgFragment.instance.getView();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.mc_notification_slid4).getVisibility());
        assertEquals("Bob", text(dialog, R.id.tv_support_call_name));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.notification_sms).getVisibility());
        assertEquals("See you", text(dialog, R.id.tv_support_sms_body));
    }

    // The next alarm shows; time and battery follow their broadcasts.
    @Test
    public void timeBatteryAndAlarm() {
        // The stored alarm text starts with today's short weekday in the Chinese locale. The
        // screen reads it as today and shows the time followed by sl_unlock_today.
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        String today = new SimpleDateFormat("EE", Locale.getDefault()).format(new Date());
        Settings.System.putString(app.getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED, today + "07:30");
        SlActivity a = startLockScreen();
        View page = a.getWindow().getDecorView();
        assertEquals(View.VISIBLE, a.findViewById(R.id.alarm_layout).getVisibility());
        assertEquals("07:30" + a.getString(R.string.sl_unlock_today), text(page, R.id.alarm_text));
        // With the US locale and "Mon 7:30 AM" the alarm row stays hidden.
        Locale.setDefault(Locale.US);
        Settings.System.putString(app.getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED, "Mon 7:30 AM");
        assertEquals(View.GONE, startLockScreen().findViewById(R.id.alarm_layout).getVisibility());
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);

        // The time zone changes only through the broadcast. The shown time must follow the new
        // default zone.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:30"));
        app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        ShadowLooper.idleMainLooper();
        long now = System.currentTimeMillis();
        String shown = text(page, R.id.time_text);
        // %tR gives HH:MM in the default zone. The previous minute is also accepted because the
        // clock can tick between the update and now, e.g. "09:59" shown at 10:00:00.
        assertTrue(shown, shown.equals(String.format("%tR", now)) || shown.equals(String.format("%tR", now - 60000)));

        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        // Level 50 of scale 100 is half charge, and no status extra means not charging.
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 50);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
        app.sendBroadcast(battery);
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.battery_2, imageRes(a, R.id.battery_icon));
        // The same intent is reused: level 95 replaces 50, and the charging status adds the
        // charging icon.
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 95);
        battery.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        app.sendBroadcast(battery);
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.battery_charging_4, imageRes(a, R.id.battery_icon));
    }

    // Weather: online the AMap stand-in's answer shows and is kept; offline the kept
    // values show.
    @Test
    public void weatherOnlineThenCached() throws Exception {
        // The proxy port is read back from the server after start, not taken from the 0 passed
        // here.
        WallpaperServer server = new WallpaperServer(new File("../stubs/server/data"), 0);
        server.start();
        try {
            // All HTTP from the app goes through the local server, which answers the weather
            // request.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
            SlActivity a = startLockScreen();
            TextView temp = (TextView) a.findViewById(R.id.temperature_text);
            // The loop polls for at most 200 × 50 ms = 10 s. Each pass idles the main looper so an
            // answer posted from a background thread is applied, and the loop stops as soon as
            // text appears.
            for (int i = 0; i < 200 && temp.getText().length() == 0; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("25°", temp.getText().toString());
            // The expected icon follows the local hour: before 6 or from 18 on it is the night
            // icon.
            int hour = Integer.parseInt(new SimpleDateFormat("HH").format(new Date()));
            assertEquals(hour < 6 || hour >= 18 ? R.drawable.weather_ic_qing_night : R.drawable.weather_ic_qing,
                    imageRes(a, R.id.weather_icon));
        } finally {
            // The server stops in finally, so a failed assertion does not leave it bound.
            server.stop();
        }
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means offline. A new lock screen must then show the 25° kept from
        // the online run.
        shadowOf(cm).setActiveNetworkInfo(null);
        SlActivity offline = startLockScreen();
        assertEquals("25°", text(offline.getWindow().getDecorView(), R.id.temperature_text));
    }
}
