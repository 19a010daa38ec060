package com.telrara.screenlocker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.server.WallpaperServer;
import unnamed.MarkedItem;
import unnamed.WallpaperInfo;

/**
 * The app's start in its host: with the wallpaper server stand-in as the HTTP proxy, launches
 * AslHomeActivity as the launcher would, lets the splash pass and the feed load, prints what the
 * home screen shows and saves it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        // The port is read back with getPort after start.
        WallpaperServer server = new WallpaperServer(new File("../stubs/server/data"), 0);
        server.start();
        // The JVM proxy properties send the app's HTTP to the local server; they are cleared in
        // finally so later tests connect directly.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        try {
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            AslHomeActivity activity = Robolectric.buildActivity(AslHomeActivity.class, launcher).setup().get();
            Fragment home = activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
            System.out.println("Splash shown: " + activity.findViewById(R.id.splashLayout).isShown());
            // Five seconds of main looper time for the splash to pass.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            // the system's connectivity broadcast, which reaches the screen once it runs
            activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            List<?> pictures = (List<?>) field(home, "listItems");
            List<?> live = (List<?>) field(home, "gridItems");
            ViewPager banner = (ViewPager) activity.findViewById(R.id.bannerPager);
            // Polls up to 400 × 25 ms = 10 s until the picture feed, live grid and banner all have
            // content; the test goes on even if they never fill.
            for (int i = 0; i < 400 && (pictures.isEmpty() || live.isEmpty() || banner.getAdapter().getCount() == 0); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(25);
            }
            View guide = activity.findViewById(R.id.guideLayout);
            System.out.println("Splash shown: " + activity.findViewById(R.id.splashLayout).isShown()
                    + "; first-run guide shown: " + (guide != null && guide.isShown()));
            // The first-run guide covers the content, so it is skipped and the content shown
            // before anything is printed.
            if (guide != null && guide.isShown()) {
                activity.findViewById(R.id.guideSkip).performClick();
                activity.showContent();
            }
            System.out.println("Banner pages: " + banner.getAdapter().getCount());
            String tab = ((TextView) activity.findViewById(R.id.listTabText)).getText().toString();
            ListView feed = (ListView) activity.findViewById(R.id.homeListView);
            // Header views make the list wrap its adapter; the inner adapter tells which feed is
            // shown.
            Object shown = ((HeaderViewListAdapter) feed.getAdapter()).getWrappedAdapter();
            StringBuilder names = new StringBuilder();
            for (Object item : pictures) {
                names.append(' ').append(((MarkedItem) item).getFilePath());
            }
            System.out.println("Feed tab shown: " + tab + " (" + shown.getClass().getSimpleName() + "):" + names);
            names.setLength(0);
            for (Object item : live) {
                names.append(" '").append(((WallpaperInfo) item).getName()).append('\'');
            }
            System.out.println("Live wallpapers, page one (" + live.size() + "):" + names);
            // 40 rounds of 50 ms looper time and 25 ms of real time let images arrive before the
            // screenshot.
            for (int i = 0; i < 40; i++) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                Thread.sleep(25);
            }
            View v = activity.getWindow().getDecorView();
            // Math.max(1, ...) keeps createBitmap from getting a zero size when layout has not
            // happened.
            Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
            v.draw(new Canvas(b));
            new File("target").mkdirs();
            try (FileOutputStream o = new FileOutputStream("target/start.png")) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            System.out.println("Screen saved to target/start.png (" + b.getWidth() + "x" + b.getHeight() + ")");
        } finally {
            server.stop();
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    /**
     * Reads a private field by reflection; only fields declared on the object's own class are
     * found, not inherited ones.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
