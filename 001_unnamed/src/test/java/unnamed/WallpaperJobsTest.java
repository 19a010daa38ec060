package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telrara.screenlocker.AslHomeActivity;
import com.telrara.screenlocker.lock.SlService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 5-11: detail, download, applying, the local list, the album and the third-party start. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperJobsTest extends HomeRig {

    /** The home screen's grid tab with page one, its first cell tapped: the detail pager. */
    private static DetailFragment openFirstLiveDetail(final AslHomeActivity a) throws Exception {
        final HomeFragment h = home(a);
        a.findViewById(R.id.gridTabLayout).performClick();
        waitFor(() -> h.gridItems.size() == 10);
        // The rows exist only after a layout pass; the tap below needs them, and child 1 of the
        // list holds the first cell here.
        frame();
        ((ViewGroup) h.listView.getChildAt(1)).getChildAt(0).performClick();
        // The fragment is added before its view is made, so both must exist before the caller
        // reads views from it.
        waitFor(() -> tagged(a, "DetailFragment") != null && tagged(a, "DetailFragment").getView() != null);
        frame();
        return (DetailFragment) tagged(a, "DetailFragment");
    }

    /** Commands the app sent to the lock service while it was not running. */
    private static List<Integer> lockServiceCommands(AslHomeActivity a) {
        List<Integer> commands = new ArrayList<Integer>();
        // Each read consumes the started-service queue, so calling this before an action drops the
        // commands sent earlier.
        for (Intent i; (i = shadowOf(a).getNextStartedService()) != null; ) {
            if (i.getComponent() != null && SlService.class.getName().equals(i.getComponent().getClassName())) {
                // A command without the extra counts as 0.
                commands.add(i.getIntExtra("command", 0));
            }
        }
        return commands;
    }

    private static WallpaperListFragment openLocalList(AslHomeActivity a) {
        a.findViewById(R.id.top_fl_new_count).performClick();
        frame();
        return (WallpaperListFragment) tagged(a, "WallpaperListFragment");
    }

    /** The detail pager shows the tapped item and plays its preview; a swipe reaches the next; back returns. */
    @Test
    public void liveDetailPagesAndReturns() throws Exception {
        AslHomeActivity a = launch();
        DetailFragment d = openFirstLiveDetail(a);
        // This header title follows the current page: it becomes the second item's name after
        // setCurrentItem(1).
        TextView title = (TextView) d.getView().findViewById(R.id.tv_addr);
        assertEquals("Starry Night", title.getText().toString());
        // Page 0 is the tapped item.
        final View item = DetailFragment.fragments.get(0).getView();
        assertEquals("Starry Night", ((TextView) item.findViewById(R.id.detail_name)).getText().toString());
        // The preview starts later than the page, hence the wait.
        waitFor(() -> visible(item.findViewById(R.id.detail_preview)));
        ((ViewPager) d.getView().findViewById(R.id.ap_pager)).setCurrentItem(1);
        assertEquals("Sunset", title.getText().toString());
        a.onBackPressed();
        frame();
        assertNull(tagged(a, "DetailFragment"));
        assertTrue(home(a).isVisible());
    }

    /** The download button fetches the zip through the service; progress, the unzipped package, marks and badges. */
    @Test
    public void downloadThroughService() throws Exception {
        AslHomeActivity a = launch();
        DetailFragment d = openFirstLiveDetail(a);
        final View item = DetailFragment.fragments.get(0).getView();
        item.findViewById(R.id.detail_download).performClick();
        // Progress shows at once on the click, before the service has done any work.
        assertTrue(visible(item.findViewById(R.id.detail_progress)));
        runDownloadService(a);
        // The apply button appears only once the download has finished.
        waitFor(() -> visible(item.findViewById(R.id.detail_apply)));
        // The zip is unpacked into the folder getZipPath gives, and adklwp.lwp must be in it.
        assertTrue(new File(FileNameUtils.getZipPath("live01"), "adklwp.lwp").isFile());
        assertEquals(100, ((ProgressBar) item.findViewById(R.id.detail_progress)).getProgress());
        // The toast is the item's name in single quotes followed by apply_notice.
        assertEquals("'Starry Night'" + a.getString(R.string.apply_notice), ShadowToast.getTextOfLatestToast());
        // One finished download gives the badge 1, here and on the home screen after back.
        assertEquals("1", ((TextView) d.getView().findViewById(R.id.tv_badge)).getText().toString());
        a.onBackPressed();
        frame();
        HomeFragment h = home(a);
        assertEquals("1", ((TextView) h.getView().findViewById(R.id.newCountText)).getText().toString());
        assertTrue(visible(((ViewGroup) h.listView.getChildAt(1)).getChildAt(0).findViewById(R.id.isDownloadedImg)));
    }

    /** Applying from the local list stores the package and turns the lock on; a newer engine's package is refused. */
    @Test
    public void applyDownloadedLiveWallpaper() throws Exception {
        AslHomeActivity a = launch();
        downloaded(a, "live01", "engine3.zip");
        // live04 is packed for a newer engine, so its apply below must be refused.
        downloaded(a, "live04", "engine9.zip");
        // Called only to empty the queue, so the check below sees only what applying sends.
        lockServiceCommands(a);
        GridView grid = (GridView) openLocalList(a).getView().findViewById(R.id.local_grid);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        frame();
        grid.getChildAt(0).findViewById(R.id.apply_btn).performClick();
        assertEquals(FileNameUtils.getZipPath("live01"), a.getKvDb().getString("aslPath"));
        // A live package is stored as type "1"; the static picture below stores "0".
        assertEquals("1", a.getKvDb().getString("aslType"));
        assertTrue(AppPrefs.isLockEnabled(a));
        // A live apply sends command 17; the static one below sends 16.
        assertTrue(lockServiceCommands(a).contains(17));
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        frame();
        grid.getChildAt(1).findViewById(R.id.apply_btn).performClick();
        assertEquals("需要升级客户端才能使用哦", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the earlier package applied.
        assertEquals(FileNameUtils.getZipPath("live01"), a.getKvDb().getString("aslPath"));
    }

    /** A picture of the home list, applied from its detail, becomes the static lock background. */
    @Test
    public void applyStaticPicture() throws Exception {
        final AslHomeActivity a = launch();
        final HomeFragment h = home(a);
        // Rows can be tapped only after the home list's six pictures have loaded.
        waitFor(() -> h.listItems.size() == 6);
        frame();
        lockServiceCommands(a);
        ((ViewGroup) h.listView.getChildAt(1)).getChildAt(1).performClick();
        waitFor(() -> tagged(a, "StaticDetailFragment") != null && tagged(a, "StaticDetailFragment").getView() != null);
        tagged(a, "StaticDetailFragment").getView().findViewById(R.id.static_apply).performClick();
        // Applying does not finish within the click, so this waits on the stored id.
        waitFor(() -> "img02".equals(a.getKvDb().getString("aslStaticBg")));
        assertTrue(new File(StoragePaths.staticWallpaperDirPath, "bg.bg").isFile());
        assertEquals(StoragePaths.staticWallpaperDirPath, a.getKvDb().getString("aslPath"));
        assertEquals("0", a.getKvDb().getString("aslType"));
        assertEquals(1, AppPrefs.getLockMode(a));
        assertTrue(lockServiceCommands(a).contains(16));
    }

    /** Downloads and pictures show; edit mode deletes the selected ones, keeping the one in use. */
    @Test
    public void localListDeletesAllButApplied() throws Exception {
        AslHomeActivity a = launch();
        downloaded(a, "live01", "engine3.zip");
        downloaded(a, "live02", "engine3.zip");
        // live01 is applied, so select-all must keep it while live02 goes.
        a.applyLocalPackage("live01", 1);
        File picture = new File(StoragePaths.ALBUM, "pic1");
        picture.getParentFile().mkdirs();
        Files.copy(new File(DATA, "download/static/img01_768x1280.png").toPath(), picture.toPath());
        a.getStaticWallpaperDao().save("pic1", picture.getPath(), picture.getPath());
        final WallpaperListFragment list = openLocalList(a);
        // Only the two downloads count here; the picture is on the static tab.
        assertEquals(2, ((GridView) a.findViewById(R.id.local_grid)).getCount());
        a.findViewById(R.id.sl_bt_adddownload).performClick();
        a.findViewById(R.id.sl_edit_select_all).performClick();
        a.findViewById(R.id.sl_bt_delete).performClick();
        // After the delete the list holds just the applied package and mode is back to 1.
        waitFor(() -> list.localItems.size() == 1 && WallpaperListFragment.mode == 1);
        assertEquals(a.getString(R.string.home_cant_delete), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(FileNameUtils.getZipPath("live01")).exists() && a.getWallpaperDao().exists("live01"));
        assertFalse(new File(FileNameUtils.getZipPath("live02")).exists() || a.getWallpaperDao().exists("live02"));
        a.findViewById(R.id.static_layout).performClick();
        assertEquals(2, ((GridView) a.findViewById(R.id.static_grid)).getCount());
        a.findViewById(R.id.sl_bt_adddownload).performClick();
        a.findViewById(R.id.sl_edit_select_all).performClick();
        a.findViewById(R.id.sl_bt_delete).performClick();
        // One of the two static entries remains; pic1's file and record are gone.
        waitFor(() -> list.staticItems.size() == 1);
        assertFalse(picture.exists() || a.getStaticWallpaperDao().exists("pic1"));
    }

    /** The drawer's album row picks and crops a picture, which is saved and shown in the local list. */
    @Test
    public void albumPictureFromDrawer() throws Exception {
        final AslHomeActivity a = launch();
        a.getSupportFragmentManager().findFragmentById(R.id.sliding_menu_frame).getView()
                .findViewById(R.id.wallpaper_layout).performClick();
        ShadowActivity sa = shadowOf(a);
        ShadowActivity.IntentForResult pick = sa.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The crop request names its output file; the test writes a 48x80 PNG there before
        // reporting success.
        sa.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = sa.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream o = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(48, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        sa.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // Saving ends by opening the local list on the static tab, so the wait covers both.
        waitFor(() -> tagged(a, "WallpaperListFragment") != null
                && ((WallpaperListFragment) tagged(a, "WallpaperListFragment")).staticItems.size() == 2);
        // The new picture is the second static entry.
        MarkedItem saved = (MarkedItem) ((WallpaperListFragment) tagged(a, "WallpaperListFragment")).staticItems.get(1);
        assertTrue(new File(saved.getGroup()).isFile());
        assertEquals(1, PreferenceHelper.getInt(a, "newStaticDownloaded", 0));
        assertTrue(visible(a.findViewById(R.id.static_grid)));
    }

    /** A third-party start imports thirdparty/<id>_<name>.zip, applies it and closes without the home screen. */
    @Test
    public void thirdPartyStartImportsAndApplies() throws Exception {
        // The id comes before the underscore; the name after it may hold spaces.
        File third = new File(StoragePaths.thirdPartyDirPath, "live05_Teal Sea.zip");
        third.getParentFile().mkdirs();
        Files.copy(new File(DATA, "download/packages/engine3.zip").toPath(), third.toPath());
        Intent start = new Intent("com.telrara.screenlocker.THIRD_START").putExtra("id", "live05").putExtra("from", "partner");
        // Started by the third-party action instead of the launcher.
        final AslHomeActivity a = Robolectric.buildActivity(AslHomeActivity.class, start).setup().get();
        assertTrue(a.isFinishing());
        assertNull(tagged(a, "HomeFragment"));
        // Importing moves the zip out of the thirdparty folder.
        assertFalse(third.exists());
        assertEquals(FileNameUtils.getZipPath("live05"), a.getKvDb().getString("aslPath"));
        assertTrue(new File(FileNameUtils.getZipPath("live05"), "adklwp.lwp").isFile() && AppPrefs.isLockEnabled(a));
        // The local entry is written later than the apply, hence the wait.
        waitFor(() -> new File(StoragePaths.localDirPath, "live05").isFile());
    }
}
