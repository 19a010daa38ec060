package unnamed;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;

import com.telrara.screenlocker.AslHomeActivity;
import com.telrara.screenlocker.lock.SlService;

import android.view.View;
import android.widget.HeaderViewListAdapter;

import com.telrara.screenlocker.services.DownloadService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import standin.server.WallpaperServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tests' device: the server stand-in as the JVM's proxy, the app's statics reset, and waits. */
abstract class HomeRig {
    /**
     * Relative to the test's working directory.
     */
    static final File DATA = new File("../stubs/server/data");

    interface Cond {
        boolean ok() throws Exception;
    }

    WallpaperServer server;

    @Before
    public void setUp() throws Exception {
        server = serve(DATA);
    }

    @After
    public void tearDown() throws Exception {
        stop(server);
    }

    static WallpaperServer serve(File data) throws Exception {
        // Cleared before the server starts, so no file or static from an earlier test is served
        // from.
        reset();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Port 0 picks a free port; getPort gives the one bound.
        WallpaperServer server = new WallpaperServer(data, 0);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    static void stop(WallpaperServer server) throws Exception {
        if (server != null) {
            server.stop();
        }
        // Cleared even with no server, so a later test never uses a stopped proxy.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        reset();
    }

    /** The app's background pool: statistics reports of every start wait 5 s in it. */
    static ThreadPoolExecutor pool() throws Exception {
        // A private static, read by reflection; the cast holds only while it is a
        // ThreadPoolExecutor.
        Field f = BaseTask.class.getDeclaredField("EXECUTOR");
        f.setAccessible(true);
        return (ThreadPoolExecutor) f.get(null);
    }

    /** Statics that outlive a test: the database helper, the lock service, the list mode, the URLs, queued reports. */
    static void reset() throws Exception {
        // Drops queued reports; a task already running goes on.
        pool().getQueue().clear();
        // Closed before the app folder is deleted below.
        AppDbHelper.closeInstance();
        Field f = SlService.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        FileUtils.deleteRecursive(StoragePaths.appDirPath);
        WallpaperListFragment.mode = 1;
        GlobalFlags.debugMode = false;
        // The URLs are put back before init, so a test that changed them leaves nothing behind.
        ServerUrls.serviceUrl = ServerUrls.serviceBaseUrl;
        ServerUrls.liveImageBaseUrl = ServerUrls.liveImageUrl;
        ServerUrls.init();
    }

    static void waitFor(Cond c) throws Exception {
        waitFor(c, 10);
    }

    static void waitFor(Cond c, int seconds) throws Exception {
        // 1000L keeps the deadline arithmetic in long.
        for (long end = System.currentTimeMillis() + seconds * 1000L; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            if (c.ok()) {
                return;
            }
            // The pause lets background tasks move between looper runs.
            Thread.sleep(30);
        }
        // One last run and check after the deadline; failing it fails with "waited in vain".
        ShadowLooper.idleMainLooper();
        assertTrue("waited in vain", c.ok());
    }

    /** Launches the home screen as the launcher does and lets the splash pass. */
    static AslHomeActivity launch() {
        AslHomeActivity a = Robolectric.buildActivity(AslHomeActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // Five seconds of looper time take the splash away.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        return a;
    }

    /** Points the proxy at a port nobody listens on: no server is reachable. */
    static void unreachable() throws Exception {
        // The socket is closed at once, so nothing listens on that port and connections are
        // refused.
        try (ServerSocket s = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(s.getLocalPort()));
        }
    }

    /** The adapter the home feed's list shows under its banner header. */
    static Object shown(HomeFragment h) {
        // The banner header makes the list wrap its adapter; the wrapped one is compared.
        return ((HeaderViewListAdapter) h.listView.getAdapter()).getWrappedAdapter();
    }

    /** Lets the main looper run for a frame's worth of time: posted work, layout, animations. */
    static void frame() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** What the system does with the started DownloadService intents: runs each in the service. */
    static void runDownloadService(AslHomeActivity a) {
        // Drains every started service; intents for other services are dropped.
        for (Intent i; (i = shadowOf(a).getNextStartedService()) != null; ) {
            if ("com.telrara.screenlocker.services.DownloadService".equals(i.getAction())) {
                Robolectric.buildService(DownloadService.class, i).create().startCommand(0, 1);
            }
        }
    }

    /** A package as the download leaves it: unzipped under local/<id>.zip/ and listed among the downloads. */
    static void downloaded(AslHomeActivity a, String id, String zip) {
        ZipUtils.unzip(new File(DATA, "download/packages/" + zip).getPath(), FileNameUtils.getZipPath(id));
        // The URL is only stored; no request is made to it.
        a.getWallpaperDao().insert(id, id, null, "http://static.example/download/packages/" + zip, null, 0, 0, null);
    }

    static boolean visible(View v) {
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    static HomeFragment home(AslHomeActivity a) {
        return (HomeFragment) a.getSupportFragmentManager().findFragmentByTag("HomeFragment");
    }

    static Fragment tagged(AslHomeActivity a, String tag) {
        return a.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
