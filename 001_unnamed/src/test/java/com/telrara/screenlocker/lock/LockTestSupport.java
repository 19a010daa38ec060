package com.telrara.screenlocker.lock;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.telrara.screenlocker.notification.NotifyHorScroll;
import com.telrara.screenlocker.ui.ToolPanelLayout;
import com.wiyun.engine.nodes.Director;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import unnamed.AppDbHelper;
import unnamed.AppPrefs;
import unnamed.StoragePaths;

/** Shared set-up for the lock tests: clears the app's singletons and drives touches and frames. */
final class LockTestSupport {
    /**
     * Not instantiable; every helper is static.
     */
    private LockTestSupport() {
    }

    /** Clears what survives between tests and gives a mounted card, the lock on and the guide closed. */
    static Application reset() {
        // The helper is closed before its file is deleted, so the next test opens a new database
        // instead of the cached instance on a removed file.
        AppDbHelper.closeInstance();
        new File(StoragePaths.appDirPath, "adksl.db").delete();
        // Each name must match a declared field exactly; a missing one fails the test with an
        // AssertionError.
        setStatic(SlService.class, "instance", null);
        setStatic(SlActivity.class, "instance", null);
        setStatic(SlActivity.class, "PASSLOCK_SLIDE_ORIENTATION", 0);
        setStatic(Director.class, "instance", null);
        setStatic(InterestMsgFragment.class, "instance", null);
        setStatic(ToolPanelLayout.class, "camera", null);
        SlActivity.LAUNCH_MODE = 1;
        SlUnlockMainPage.unlocked = false;
        NotifyHorScroll.defaultScrollX = 0;
        // The lock code is tested with the card mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        AppPrefs.setLockEnabled(app, true);
        AppPrefs.setTipClosed(app, true);
        return app;
    }

    /**
     * Lookup and access failures become AssertionError, so a renamed field fails the test instead
     * of being skipped.
     */
    static void setStatic(Class<?> c, String name, Object value) {
        try {
            field(c, name).set(null, value);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    static Object getStatic(Class<?> c, String name) {
        try {
            return field(c, name).get(null);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    static Field field(Class<?> c, String name) {
        try {
            Field f = c.getDeclaredField(name);
            // Needed because the reset fields are private.
            f.setAccessible(true);
            return f;
        } catch (NoSuchFieldException e) {
            throw new AssertionError(e);
        }
    }

    static SlService startService() {
        return Robolectric.buildService(SlService.class).create().get();
    }

    static SlActivity startLockScreen() {
        SlActivity a = Robolectric.buildActivity(SlActivity.class).setup().get();
        // Runs what onCreate and onResume posted, so the lock screen is laid out when it is
        // returned.
        ShadowLooper.idleMainLooper();
        return a;
    }

    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, with no meta keys.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        // Events come from a shared pool; each is given back once dispatched.
        e.recycle();
    }

    /** Presses at (x, y), moves in steps to (x + dx, y + dy) and releases there. */
    static void drag(View v, float x, float y, float dx, float dy) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        // Four equal steps: with dx = 250 the moves land at x + 62.5, 125, 187.5 and 250.
        for (int i = 1; i <= 4; i++) {
            touch(v, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4);
        }
        // Released at the last move's point, so the up adds no further distance.
        touch(v, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    /** Slides the lock screen to the right, clear of the message rows and the corner images. */
    static void slideRight(SlActivity a) {
        // From (20, 300) to (270, 300): a flat 250 px stroke.
        drag(a.getWindow().getDecorView(), 20, 300, 250, 0);
        runFrames(a);
    }

    /** Robolectric never draws: draw the window for a second so the Scroller animations run. */
    static void runFrames(SlActivity a) {
        View decor = a.getWindow().getDecorView();
        // createBitmap rejects a zero size, which the decor has before layout.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()),
                Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888));
        // 60 steps of 20 ms: 1.2 s of looper time, each step followed by a draw.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            decor.draw(canvas);
        }
    }
}
