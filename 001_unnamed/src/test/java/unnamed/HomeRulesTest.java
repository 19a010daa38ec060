package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telrara.screenlocker.AslHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the home jobs rest on: paging, the engine version, what a delete keeps, the update compare. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest extends HomeRig {

    /** Pages come skip/limit; one load at a time; a short page ends paging; a failed page is asked for again. */
    @Test
    public void pagingOfTheLiveFeed() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        final DataLoader loader = new DataLoader();
        final List<List<WallpaperInfo>> pages = new ArrayList<List<WallpaperInfo>>();
        PagedCallback listener = new PagedCallback() {
            public void onPageLoaded(List<WallpaperInfo> items, boolean success) {
                pages.add(items);
                if (!success) {
                    loader.handleLoadError();
                }
            }
        };
        // The second load comes while the first is running and is ignored: one page arrives.
        loader.load(ctx, 0, false, listener);
        loader.load(ctx, 0, false, listener);
        waitFor(() -> pages.size() == 1);
        assertEquals(10, pages.get(0).size());
        // Skip 10 gives only live11 and live12, a short page.
        loader.load(ctx, 10, false, listener);
        waitFor(() -> pages.size() == 2);
        assertEquals("live11", pages.get(1).get(0).getFilePath());
        assertEquals(2, pages.get(1).size());
        // After the short page no load starts; the page index stays 2.
        loader.load(ctx, 12, false, listener);
        assertEquals(2, loader.getPageIndex());

        unreachable();
        // A failed load gives null items and leaves the page index at 2.
        loader.load(ctx, 0, false, listener);
        waitFor(() -> pages.size() == 3);
        assertNull(pages.get(2));
        assertEquals(2, loader.getPageIndex());
    }

    /** The detail pager opened on the last item of its page asks for the next page. */
    @Test
    public void detailPagerPagesAtItsLastItem() throws Exception {
        final AslHomeActivity a = launch();
        final HomeFragment h = home(a);
        a.findViewById(R.id.gridTabLayout).performClick();
        waitFor(() -> h.gridItems.size() == 10);
        // Opened at index 9, the last of the 10 loaded.
        DetailFragment.show(a, 9, h.gridItems, h.gridItems.size(), false);
        frame();
        final DetailFragment d = (DetailFragment) tagged(a, "DetailFragment");
        // The detail's list grows to 12 while the home grid stays at 10.
        waitFor(() -> d.items.size() == 12);
        assertEquals(10, h.gridItems.size());
    }

    private static File lwp(String dir, int engine) throws Exception {
        File d = new File(StoragePaths.localDirPath, dir);
        d.mkdirs();
        // The engine version is the file's first four bytes, a big-endian int.
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(d, "adklwp.lwp")))) {
            out.writeInt(engine);
        }
        return d;
    }

    /** A package runs only on an engine at least as new as the one it names (the manifest's ENGINE_VERSION_CODE, 3). */
    @Test
    public void engineVersionRefusal() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // Engine 3 and older run; 4 is refused.
        assertTrue(AppInfoUtils.isLocalVersionUpToDate(ctx, lwp("same.zip", 3).getPath()));
        assertFalse(AppInfoUtils.isLocalVersionUpToDate(ctx, lwp("newer.zip", 4).getPath()));
        assertTrue(AppInfoUtils.isLocalVersionUpToDate(ctx, lwp("older.zip", 1).getPath()));
    }

    /** A delete keeps only the wallpaper in use: of the kind last applied, while the lock is on. */
    @Test
    public void deleteKeepsTheItemInUse() throws Exception {
        final AslHomeActivity a = launch();
        final List<Integer> done = new ArrayList<Integer>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                done.add(msg.what);
            }
        };
        // live01 is applied first, then pic1, so the static kind is applied last.
        downloaded(a, "live01", "engine3.zip");
        a.applyLocalPackage("live01", 1);
        File picture = new File(StoragePaths.ALBUM, "pic1");
        picture.getParentFile().mkdirs();
        picture.createNewFile();
        a.getStaticWallpaperDao().save("pic1", picture.getPath(), picture.getPath());
        a.getStaticWallpaperDao().save("pic2", picture.getPath(), picture.getPath());
        a.applyStaticBackground("pic1", picture.getPath());
        new RemoveDownloadTask(a, Arrays.asList("live01"), "live01", a.getWallpaperDao(), handler).execute();
        new DeleteLocalTask(a, Arrays.asList("pic1", "pic2"), "pic1", a.getStaticWallpaperDao(), handler).execute();
        // Both tasks post to one handler, so their codes are counted together.
        waitFor(() -> done.contains(1001) && done.contains(1004));
        assertEquals(1, Collections.frequency(done, 1002));
        // live01 goes although applied earlier: only the last applied kind is kept.
        assertFalse(a.getWallpaperDao().exists("live01"));
        assertTrue(a.getStaticWallpaperDao().exists("pic1"));
        assertFalse(a.getStaticWallpaperDao().exists("pic2"));

        // With the lock off even the picture in use is deleted.
        AppPrefs.setLockEnabled(a, false);
        done.clear();
        new DeleteLocalTask(a, Arrays.asList("pic1"), "pic1", a.getStaticWallpaperDao(), handler).execute();
        waitFor(() -> done.contains(1004));
        assertFalse(a.getStaticWallpaperDao().exists("pic1"));
    }

    /** An update is offered for a newer server version only, and silently at most once a day. */
    @Test
    public void updateCompare() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // The same arguments twice with true give 278, then 277; with false the result does not
        // change.
        assertEquals(278, (int) new VersionCheckTask(ctx, 9, true).checkVersion());
        assertEquals(277, (int) new VersionCheckTask(ctx, 9, true).checkVersion());
        assertEquals(278, (int) new VersionCheckTask(ctx, 9, false).checkVersion());
        assertEquals(277, (int) new VersionCheckTask(ctx, 10, false).checkVersion());
        assertEquals(277, (int) new VersionCheckTask(ctx, 11, false).checkVersion());
        unreachable();
        // With the server unreachable the result is 272.
        assertEquals(272, (int) new VersionCheckTask(ctx, 9, false).checkVersion());
    }

    /** A package's folder entries unpack as folders, with the files under them. */
    @Test
    public void unzipKeepsFolders() throws Exception {
        File zip = new File(StoragePaths.appDirPath, "folders.zip");
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // A name ending in "/" is a folder entry with no data; putNextEntry closes the one
            // before.
            out.putNextEntry(new ZipEntry("images/"));
            out.putNextEntry(new ZipEntry("images/a.png"));
            out.write(1);
        }
        File target = new File(StoragePaths.localDirPath, "folders.zip");
        ZipUtils.unzip(zip.getPath(), target.getPath());
        assertTrue(new File(target, "images/a.png").isFile());
    }
}
