package com.telrara.screenlocker.lock;

import static com.telrara.screenlocker.lock.LockTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.*;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.wifi.WifiManager;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.*;
import android.widget.TextView;

import com.telrara.screenlocker.AslSettingActivity;
import com.telrara.screenlocker.R;
import com.telrara.screenlocker.ui.*;
import com.telrara.shortcut.ShortcutActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import unnamed.AppPrefs;

/** Jobs 3 to 8 on the lock screen and the rules of the password. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    private Application app;

    @Before
    public void setUp() {
        app = reset();
        startService();
    }

    @After
    public void tearDown() {
        reset();
    }

    private void setPattern() {
        // Lock type 1 is the pattern, and "012" is the top row of dots. The other tests use 2 for
        // digits and expect 0 after a reset.
        AppPrefs.setLockType(app, 1);
        AppPrefs.setPattern(app, "012");
        AppPrefs.setSafeQuestionEnabled(app, false);
    }

    /** Draws the dots (0-8, row by row) on the pattern view. */
    private static void drawPattern(SlActivity a, String dots) {
        View v = a.findViewById(R.id.lpv_unlocker);
        // w = s/4*2/3 = s/6, so dot centres sit at s/6, s/2 and 5s/6. A width of 600 gives 100,
        // 300 and 500. The width is used for y too, so the view is taken as square.
        float s = v.getWidth(), w = s / 4 * 2 / 3;
        float[] at = {w, s / 2, s - w};
        int d = 0;
        for (int i = 0; i < dots.length(); i++) {
            // Dot d lies in column d % 3 and row d / 3; dot 5 is column 2, row 1. The first dot is
            // a DOWN and the rest are MOVEs.
            d = dots.charAt(i) - '0';
            touch(v, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, at[d % 3], at[d / 3]);
        }
        // The finger lifts on the last dot. An empty string would send only an UP at dot 0, with
        // no DOWN before it.
        touch(v, MotionEvent.ACTION_UP, at[d % 3], at[d / 3]);
        ShadowLooper.idleMainLooper();
    }

    /** After a pattern the view takes no input until its own timer thread clears it. */
    private static void waitForPatternClear(SlActivity a) throws Exception {
        // The field is read by reflection and polled for up to 100 × 50 ms = 5 s. It is cleared on
        // a real timer thread, which idling the looper does not advance.
        Field f = field(LockPatternView.class, "inputEnabled");
        for (int i = 0; i < 100 && !f.getBoolean(a.findViewById(R.id.lpv_unlocker)); i++) {
            Thread.sleep(50);
        }
        // This runs whatever the timer thread posted to the main thread.
        ShadowLooper.idleMainLooper();
    }

    private static void typeDigits(SlActivity a, String code) {
        for (char c : code.toCharArray()) {
            ((LockNumViewLinearLayout) a.findViewById(R.id.lnvl_unlocker)).onKey(c, null);
        }
    }

    private static boolean panelIn(SlActivity a) {
        View panel = a.findViewById(R.id.fl_passlock);
        // The panel counts as in only when it is scrolled to exactly 0,0.
        return panel.getScrollX() == 0 && panel.getScrollY() == 0;
    }

    private static boolean unlocked(SlActivity a) {
        // The status must be 0 as well as the task moved back. While locked it is 1, as
        // slideUnlocks checks.
        return shadowOf(a).isTaskMovedToBack() && SlService.getCurrentLockerStatus() == 0;
    }

    private static String started(SlActivity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        // This gives the class name for an explicit intent, the action for an implicit one, and
        // null when nothing started. Each call takes the intent off the queue.
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
    }

    private static void dragCamera(SlActivity a) {
        int[] at = new int[2];
        a.findViewById(R.id.top_image).getLocationInWindow(at);
        drag(a.getWindow().getDecorView(), at[0] + 10, at[1] + 10, 0, -250);
        runFrames(a);
    }

    // A slide past the threshold unlocks and plays the unlock sound.
    @Test
    public void slideUnlocks() throws Exception {
        AppPrefs.setUnlockSoundEnabled(app, true);
        SlActivity a = startLockScreen();
        assertEquals(1, SlService.getCurrentLockerStatus());
        // The sound is marked as loaded before the slide, so the play on unlock is recorded.
        SoundPool sounds = (SoundPool) field(SlActivity.class, "soundPool").get(a);
        shadowOf(sounds).notifyResourceLoaded(R.raw.openlock, true);
        slideRight(a);
        assertTrue(unlocked(a));
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.openlock));
    }

    // Pattern: the slide brings the panel in and cancel takes it out; a wrong pattern
    // blocks input until it clears; the stored one unlocks.
    @Test
    public void patternUnlocks() throws Exception {
        setPattern();
        SlActivity a = startLockScreen();
        slideRight(a);
        assertTrue(panelIn(a));
        a.findViewById(R.id.tv_pattern_forget).performClick();
        runFrames(a);
        assertFalse(panelIn(a));
        // Cancel also returns the slider to rest, not only the panel.
        assertEquals(0, a.findViewById(R.id.slide_layout).getScrollX());

        slideRight(a);
        // After the wrong "345" input stays blocked, so the correct "012" drawn right after is
        // ignored and the screen stays locked.
        drawPattern(a, "345");
        drawPattern(a, "012");
        assertFalse(unlocked(a));
        waitForPatternClear(a);
        drawPattern(a, "012");
        assertTrue(unlocked(a));
    }

    // Digits: cancel takes the panel out; a wrong code shakes and clears; the stored one unlocks.
    @Test
    public void digitsUnlock() {
        AppPrefs.setLockType(app, 2);
        AppPrefs.setDigitPassword(app, "1234");
        AppPrefs.setSafeQuestionEnabled(app, false);
        SlActivity a = startLockScreen();
        slideRight(a);
        assertEquals(View.VISIBLE, a.findViewById(R.id.lnvl_unlocker).getVisibility());
        a.findViewById(R.id.cancel_tv).performClick();
        runFrames(a);
        assertFalse(panelIn(a));

        slideRight(a);
        typeDigits(a, "1111");
        // A wrong code starts an animation on the number layout.
        assertNotNull(a.findViewById(R.id.lock_num_layout).getAnimation());
        assertFalse(unlocked(a));
        // 600 ms of looper time lets the wrong code clear before the next entry.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        typeDigits(a, "1234");
        assertTrue(unlocked(a));
    }

    // After the tries: the fifth wrong pattern offers the question; a wrong answer shows the
    // error, the right one resets the lock type, starts a new pattern and unlocks.
    @Test
    public void safeQuestionAfterFiveTries() throws Exception {
        setPattern();
        AppPrefs.setSafeQuestion(app, "Pet?");
        AppPrefs.setSafeAnswer(app, "Rex");
        SlActivity a = startLockScreen();
        slideRight(a);
        View prompt = a.findViewById(R.id.prompt_layout);
        // Each wrong try waits for the clear; otherwise the next drawing would be ignored and not
        // counted. Four tries leave the prompt hidden.
        for (int i = 0; i < 4; i++) {
            drawPattern(a, "345");
            waitForPatternClear(a);
        }
        assertEquals(View.INVISIBLE, prompt.getVisibility());
        drawPattern(a, "345");
        assertEquals(View.VISIBLE, prompt.getVisibility());

        prompt.performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_forget_pw).getVisibility());
        assertEquals("Pet?", ((TextView) a.findViewById(R.id.question_text)).getText().toString());
        TextView answer = (TextView) a.findViewById(R.id.answer_et);
        answer.setText("Cat");
        a.findViewById(R.id.reset_btn).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.answer_error_txt).getVisibility());
        assertFalse(unlocked(a));
        answer.setText("Rex");
        a.findViewById(R.id.reset_btn).performClick();
        // The right answer sets the lock type back to 0, opens the pattern setup and unlocks, all
        // in one click.
        assertEquals(0, AppPrefs.getLockType(app));
        assertEquals("com.telrara.screenlocker.AslLockPatternSettings", started(a));
        assertTrue(unlocked(a));
    }

    // Dragging the camera image up opens the camera.
    @Test
    public void cameraDragOpensCamera() {
        SlActivity a = startLockScreen();
        dragCamera(a);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started(a));
    }

    private static int icon(SlActivity a, int item) {
        return shadowOf(a.findViewById(item).findViewById(R.id.tool_item_icon).getBackground()).getCreatedFromResId();
    }

    private static void click(SlActivity a, int id) {
        a.findViewById(id).performClick();
    }

    // A drag up opens the tool panel; the toggles switch their state and icon, the others
    // start their screens.
    @Test
    public void toolPanel() {
        // The flash feature is declared so that the flashlight toggle has a camera to drive.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        SlActivity a = startLockScreen();
        // The drag starts at (160, 300) and moves up 200. A tool layout scrollY of 0 means the
        // panel is fully open.
        drag(a.getWindow().getDecorView(), 160, 300, 0, -200);
        runFrames(a);
        assertEquals(0, a.findViewById(R.id.tool_layout).getScrollY());

        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        click(a, R.id.tool_panel_wlan_item);
        assertTrue(wifi.isWifiEnabled());
        assertEquals(R.drawable.ic_shortcut_wifi_on_pressed, icon(a, R.id.tool_panel_wlan_item));
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The data state is read before the click because its starting value is not set here. The
        // expected icon depends on that state.
        boolean data = phone.isDataEnabled();
        click(a, R.id.tool_panel_network_item);
        assertEquals(!data, phone.isDataEnabled());
        assertEquals(data ? R.drawable.ic_shortcut_gprs_on : R.drawable.ic_shortcut_gprs_on_pressed,
                icon(a, R.id.tool_panel_network_item));
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        click(a, R.id.tool_panel_mute_item);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertEquals(R.drawable.ic_shortcut_sound_off, icon(a, R.id.tool_panel_mute_item));
        click(a, R.id.tool_panel_flashlight_item);
        // The first click keeps a static Camera in torch mode. The second releases it and sets the
        // field to null.
        Camera torch = (Camera) getStatic(ToolPanelLayout.class, "camera");
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, torch.getParameters().getFlashMode());
        assertEquals(R.drawable.ic_shortcut_light_off, icon(a, R.id.tool_panel_flashlight_item));
        click(a, R.id.tool_panel_flashlight_item);
        assertNull(getStatic(ToolPanelLayout.class, "camera"));
        assertEquals(R.drawable.ic_shortcut_light_on, icon(a, R.id.tool_panel_flashlight_item));

        click(a, R.id.tool_panel_gps_item);
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", started(a));
        click(a, R.id.tool_panel_clock_item);
        assertEquals("android.intent.action.SET_ALARM", started(a));
        click(a, R.id.tool_panel_calculator_item);
        assertEquals(Intent.ACTION_VIEW, started(a));
        click(a, R.id.tool_panel_setting_item);
        assertEquals(AslSettingActivity.class.getName(), started(a));
    }

    /** Installs an app and white-lists it as a lock-screen shortcut. */
    private void whiteListApp() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.notes";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        AppPrefs.setWhiteListJson(app, "[{\"name\":\"Notes\",\"pkgName\":\"com.example.notes\","
                + "\"activityName\":\"com.example.notes.Main\"}]");
    }

    /** Presses the bottom image, slides onto the given shortcut row and releases there. */
    private static void releaseOnShortcut(SlActivity a, int row) {
        // dx = 10 lands just inside the row's left edge. releaseBeside with -20 lands beside the
        // row, and that must start nothing.
        releaseBeside(a, row, 10);
    }

    /** Presses the bottom image and releases level with the given row, dx from its left edge. */
    private static void releaseBeside(SlActivity a, int row, int dx) {
        View decor = a.getWindow().getDecorView();
        int[] at = new int[2];
        a.findViewById(R.id.bottom_image).getLocationInWindow(at);
        touch(decor, MotionEvent.ACTION_DOWN, at[0] + 20, at[1] + 20);
        // Looper time passes between the events, so work delayed after the press and after the
        // move runs before the release.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        View item = ((ViewGroup) a.findViewById(R.id.shortcut_view)).getChildAt(row);
        item.getLocationInWindow(at);
        touch(decor, MotionEvent.ACTION_MOVE, at[0] + dx, at[1] + item.getHeight() / 2);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        touch(decor, MotionEvent.ACTION_UP, at[0] + dx, at[1] + item.getHeight() / 2);
    }

    // The list holds the add entry and the white-listed app; releasing on the app launches
    // it, on the add entry opens ShortcutActivity.
    @Test
    public void shortcutsLaunch() {
        whiteListApp();
        SlActivity a = startLockScreen();
        // The add entry is always child 0; the white-listed app follows at 1.
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.shortcut_view)).getChildCount());
        releaseOnShortcut(a, 1);
        assertEquals("com.example.notes.Main", started(a));
        releaseOnShortcut(a, 0);
        assertEquals(ShortcutActivity.class.getName(), started(a));
        releaseBeside(a, 1, -20);
        assertNull(started(a));
    }

    // Rule: a gesture that the system cancels opens nothing and leaves the screen at rest, so the
    // next slide unlocks.
    @Test
    public void cancelledGestureResets() {
        whiteListApp();
        SlActivity a = startLockScreen();
        View decor = a.getWindow().getDecorView();
        int[] at = new int[2];
        a.findViewById(R.id.bottom_image).getLocationInWindow(at);
        touch(decor, MotionEvent.ACTION_DOWN, at[0] + 20, at[1] + 20);
        // A cancel right after the press must leave the shortcut list hidden.
        touch(decor, MotionEvent.ACTION_CANCEL, at[0] + 20, at[1] + 20);
        assertEquals(View.GONE, a.findViewById(R.id.shortcut_view).getVisibility());
        // A slide cancelled half way must bring slide_layout back to scroll 0 rather than unlock.
        touch(decor, MotionEvent.ACTION_DOWN, 20, 300);
        touch(decor, MotionEvent.ACTION_MOVE, 150, 300);
        touch(decor, MotionEvent.ACTION_CANCEL, 150, 300);
        assertEquals(0, a.findViewById(R.id.slide_layout).getScrollX());
        assertNull(started(a));
        slideRight(a);
        assertTrue(unlocked(a));
    }

    private static int timerThreads() {
        int n = 0;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its threads "Timer-" plus a number. Threads from any code in
            // the JVM are counted, so only the rise over the starting count is checked.
            n += t.getName().startsWith("Timer-") ? 1 : 0;
        }
        return n;
    }

    // Rule: showing the lock screen again starts no further timer thread for its pattern view.
    @Test
    public void patternViewsShareOneTimerThread() {
        setPattern();
        int before = timerThreads();
        startLockScreen();
        startLockScreen();
        // The first screen may start the shared thread if none is running yet; the second must add
        // none.
        assertTrue(timerThreads() - before <= 1);
    }

    // Rule: with a password the camera, a tool and a shortcut start only after the pattern.
    @Test
    public void passwordGatesCameraToolsAndShortcuts() throws Exception {
        setPattern();
        whiteListApp();
        ActivityController<SlActivity> c = Robolectric.buildActivity(SlActivity.class).setup();
        SlActivity a = c.get();
        dragCamera(a);
        assertNull(started(a));
        assertTrue(panelIn(a));
        drawPattern(a, "012");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started(a));

        // The last pattern unlocked, so the screen is paused and resumed to show it again before
        // the next case.
        c.pause().resume();
        click(a, R.id.tool_panel_gps_item);
        runFrames(a);
        assertNull(started(a));
        assertTrue(panelIn(a));
        // The last pattern blocked input, so wait for the clear before drawing again.
        waitForPatternClear(a);
        drawPattern(a, "012");
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", started(a));

        c.pause().resume();
        releaseOnShortcut(a, 1);
        runFrames(a);
        assertNull(started(a));
        assertTrue(panelIn(a));
        waitForPatternClear(a);
        drawPattern(a, "012");
        assertEquals("com.example.notes.Main", started(a));
    }
}
