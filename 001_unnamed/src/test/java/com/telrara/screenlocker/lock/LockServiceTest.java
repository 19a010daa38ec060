package com.telrara.screenlocker.lock;

import static com.telrara.screenlocker.lock.LockTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import unnamed.AppPrefs;
import unnamed.KeyValueDao;
import unnamed.StoragePaths;

/** Jobs 1, 2, 13 and 14: the lock service's start, screen off/on, the home key, the live wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {
    private Application app;

    @Before
    public void setUp() {
        app = reset();
    }

    @After
    public void tearDown() {
        // Only the surface test sets this property. Clearing it stops later tests from writing
        // into its log file.
        System.clearProperty("adksl.log");
        reset();
    }

    private static String started(Intent intent) {
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    private String nextActivity() {
        return started(shadowOf(app).getNextStartedActivity());
    }

    // The application starts the service; BOOT_COMPLETED reaches it as a command; it is sticky.
    @Test
    public void serviceStartsWithAppAndOnBoot() {
        // The application start queues the service before any test code runs.
        assertEquals(SlService.class.getName(), started(shadowOf(app).getNextStartedService()));
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        Intent boot = shadowOf(app).getNextStartedService();
        assertEquals(SlService.class.getName(), started(boot));

        // The service is created with the boot intent itself, the same one the receiver queued.
        SlService service = Robolectric.buildService(SlService.class, boot).create().get();
        assertEquals(Service.START_STICKY, service.onStartCommand(boot, 0, 1));
        // The boot command took: the first media mount after boot relocks.
        SlService.sendMediaMountedCommand(app);
        assertEquals(SlActivity.class.getName(), nextActivity());
    }

    // Screen off brings the lock screen up after the lock delay.
    @Test
    public void screenOffLocksAfterDelay() {
        startService();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Nothing may come up at 4 s but something must by 6 s, so the lock delay lies between the
        // two.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull(nextActivity());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(SlActivity.class.getName(), nextActivity());
    }

    // Rule: screen on inside the delay cancels the lock; with the lock off nothing comes up.
    @Test
    public void screenOnInsideDelayOrLockOffDoesNotLock() {
        startService();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The screen comes back on at 3 s, inside the delay. After a further 10 s still nothing
        // may have come up.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertNull(nextActivity());

        AppPrefs.setLockEnabled(app, false);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertNull(nextActivity());
    }

    // Rule: every phone-state broadcast replaces the receiver's call listener, so a call reaches
    // the service once.
    @Test
    public void callStateReachesServiceOnce() {
        new SlReceiver().onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        new SlReceiver().onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        // Both receivers have already handled the broadcast. Clearing here leaves only the starts
        // caused by the ringing state below.
        shadowOf(app).clearStartedServices();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        // Two broadcasts must still give exactly one start, with command 9.
        assertEquals(1, shadowOf(app).getAllStartedServices().size());
        assertEquals(9, shadowOf(app).getNextStartedService().getIntExtra("command", 0));
    }

    // Home opens SlDisableHomeActivity with disable-home set, otherwise the stored
    // launcher, or relocks while the lock screen is up.
    @Test
    public void homeKey() {
        AppPrefs.setDisableHomeFlag(app, true);
        Robolectric.buildActivity(SlLauncher.class).setup();
        assertEquals(SlDisableHomeActivity.class.getName(), nextActivity());

        AppPrefs.setDisableHomeFlag(app, false);
        AppPrefs.setLauncherPackageName(app, "com.example.home");
        AppPrefs.setLauncherClassName(app, "com.example.home.Main");
        // The launcher finishes itself once it has forwarded to the stored launcher class.
        assertTrue(Robolectric.buildActivity(SlLauncher.class).setup().get().isFinishing());
        assertEquals("com.example.home.Main", nextActivity());

        startService();
        startLockScreen();
        // This clears what the lock screen start queued, so only the home press's result is
        // checked.
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(SlLauncher.class).setup();
        assertEquals(SlActivity.class.getName(), nextActivity());
    }

    // The surface runs the default live wallpaper through the native stand-in
    // (stubs/native, which writes what it ran to the file named by adksl.log); after an apply
    // the next surface runs the applied package's adklwp.lwp.
    @Test
    public void surfaceRunsDefaultThenAppliedWallpaper() throws Exception {
        File log = File.createTempFile("adksl", ".log");
        log.deleteOnExit();
        // The native layer writes the wallpaper it ran into the file this property names.
        System.setProperty("adksl.log", log.getPath());
        startService();
        ActivityController<SlActivity> first = Robolectric.buildActivity(SlActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertEquals("runLwp default/adklwp.lwp main true", new String(Files.readAllBytes(log.toPath())).trim());
        // The first screen is destroyed, so the later one creates a new surface and runs again.
        first.pause().stop().destroy();

        File dir = new File(StoragePaths.appDirPath, "local/wallpaper1");
        dir.mkdirs();
        File lwp = new File(dir, "adklwp.lwp");
        lwp.createNewFile();
        new KeyValueDao(app).save("aslPath", dir.getPath());
        SlService.reload(app);
        // The log is deleted so that the read below holds only the second run.
        log.delete();
        startLockScreen();
        assertEquals("runLwp " + lwp.getAbsolutePath() + " main false", new String(Files.readAllBytes(log.toPath())).trim());
    }
}
