package unnamed;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.telrara.screenlocker.AslHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-4 and 15: the start, the first-run guide, the feed tabs, the banner, reconnecting and back. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest extends HomeRig {

    /** Splash, then banner and pictures; the live page one comes with the system's connectivity broadcast. */
    @Test
    public void startShowsSplashThenBannerAndFeed() throws Exception {
        // Built directly rather than through launch() so the splash is seen before its 5 s pass.
        AslHomeActivity a = Robolectric.buildActivity(AslHomeActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        final HomeFragment h = home(a);
        assertTrue(visible(h.splashLayout));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Without this broadcast the live page is not requested.
        a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> h.bannerItems.size() == 3 && h.listItems.size() == 6 && h.gridItems.size() == 10);
        frame();
        assertFalse(visible(h.splashLayout));
        assertTrue(visible(a.findViewById(R.id.bannerContainer)));
        assertEquals(3, h.bannerPager.getAdapter().getCount());
        assertSame(h.listAdapter, shown(h));
        assertEquals("img01", h.listItems.get(0).getFilePath());
        assertEquals("live10", h.gridItems.get(9).getFilePath());
    }

    /** The guide shows on the first start, its close button leads on, and it is not shown again. */
    @Test
    public void guideShowsOnce() throws Exception {
        AslHomeActivity a = launch();
        View guide = a.findViewById(R.id.guideLayout);
        assertTrue(visible(guide));
        a.findViewById(R.id.guideSkip).performClick();
        assertFalse(guide.isShown());
        // The second start creates no guide layout at all.
        assertNull(launch().findViewById(R.id.guideLayout));
    }

    /** On MIUI: the settings guide's button opens the app's permission editor; the guide stays until done. */
    @Test
    public void settingsGuideOpensSettings() throws Exception {
        // The manufacturer selects the MIUI path; other makers get another settings intent.
        ShadowBuild.setManufacturer("Xiaomi");
        AslHomeActivity a = launch();
        assertTrue(visible(a.findViewById(R.id.pagerLayout)));
        a.findViewById(R.id.getSettingsButton).performClick();
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals("miui.intent.action.APP_PERM_EDITOR", settings.getAction());
        assertEquals(a.getPackageName(), settings.getStringExtra("extra_pkgname"));
        // Opening the editor does not count as done: the guide is still due.
        assertTrue(SplashUtil.shouldShowGuide(a));
    }

    /** The grid tab shows the live wallpapers, scrolling to its end loads the next page; the list tab the pictures. */
    @Test
    public void tabsAndPaging() throws Exception {
        AslHomeActivity a = launch();
        final HomeFragment h = home(a);
        waitFor(() -> h.listItems.size() == 6);
        a.findViewById(R.id.gridTabLayout).performClick();
        waitFor(() -> h.gridItems.size() == 10);
        frame();
        assertSame(h.gridAdapter, shown(h));
        // Reaching the last row asks for the next page: 10 items become 12.
        h.listView.setSelection(h.listView.getCount() - 1);
        frame();
        waitFor(() -> h.gridItems.size() == 12);
        assertEquals("live11", h.gridItems.get(10).getFilePath());
        a.findViewById(R.id.listTabLayout).performClick();
        assertSame(h.listAdapter, shown(h));
    }

    /** The banner turns by itself with its dots, and a tap opens that wallpaper's detail. */
    @Test
    public void bannerTurnsAndOpensDetail() throws Exception {
        final AslHomeActivity a = launch();
        final HomeFragment h = home(a);
        waitFor(() -> h.bannerPager.getAdapter().getCount() == 3);
        // No swipe is made: the pager's own timer moves it to item 1.
        waitFor(() -> h.bannerPager.getCurrentItem() == 1);
        // Each getDrawable gives a new drawable, so backgrounds are compared by constant state.
        Object selected = a.getResources().getDrawable(R.drawable.select).getConstantState();
        assertEquals(selected, h.bannerDots.get(1).getBackground().getConstantState());
        assertFalse(selected.equals(h.bannerDots.get(0).getBackground().getConstantState()));
        ((BannerAdapter) h.bannerPager.getAdapter()).views.get(1).performClick();
        waitFor(() -> tagged(a, "DetailFragment") != null);
        DetailFragment d = (DetailFragment) tagged(a, "DetailFragment");
        assertTrue(d.bannerMode);
        assertEquals("live02", d.items.get(0).getFilePath());
    }

    /** Jobs 1 and 15 offline: the offline message; the connectivity broadcast reloads the empty feed; back asks to exit. */
    @Test
    public void offlineThenReconnectAndExit() throws Exception {
        // Kept so the server can be reached again after unreachable().
        String port = System.getProperty("http.proxyPort");
        unreachable();
        AslHomeActivity a = launch();
        final HomeFragment h = home(a);
        a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Page index 0 means no live page loaded while offline.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SettingsDialog && h.dataLoader.getPageIndex() == 0);
        SettingsDialog retry = (SettingsDialog) ShadowDialog.getLatestDialog();
        assertEquals("网络不给力，加载不出来哦！", ((TextView) retry.findViewById(R.id.base_dialog_message)).getText().toString());
        System.setProperty("http.proxyPort", port);
        a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> h.gridItems.size() == 10);
        // The neutral button retries and loads the picture list.
        retry.findViewById(R.id.base_dialog_button_neutral).performClick();
        waitFor(() -> h.listItems.size() == 6);
        a.onBackPressed();
        SettingsDialog exit = (SettingsDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.alert_exit), ((TextView) exit.findViewById(R.id.base_dialog_message)).getText().toString());
        exit.findViewById(R.id.base_dialog_button_positive).performClick();
        assertTrue(a.isFinishing());
    }
}
