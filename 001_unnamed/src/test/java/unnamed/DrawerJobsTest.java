package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telrara.screenlocker.AslHomeActivity;
import com.telrara.screenlocker.AslSettingActivity;
import com.telrara.screenlocker.fb.ConversationActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.concurrent.ThreadPoolExecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 12-14: the drawer's rows, the update check and the statistics reports. */
@RunWith(RobolectricTestRunner.class)
public class DrawerJobsTest extends HomeRig {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private static View row(AslHomeActivity a, int id) {
        // The rows live in the drawer fragment in sliding_menu_frame, not in the activity's own
        // layout.
        return a.getSupportFragmentManager().findFragmentById(R.id.sliding_menu_frame).getView().findViewById(id);
    }

    /** Each drawer row does its job. */
    @Test
    public void drawerRows() throws Exception {
        final AslHomeActivity a = launch();
        ShadowActivity sa = shadowOf(a);
        // 2 stored, one increment: the row shows "3".
        PreferenceHelper.putInt(a, "newStaticDownloaded", 2);
        a.incrementNewDownloaded();
        assertEquals("3", ((TextView) row(a, R.id.id_new_text)).getText().toString());
        row(a, R.id.clear_layout).performClick();
        frame();
        assertEquals("1", ((TextView) row(a, R.id.id_new_text)).getText().toString());
        assertTrue(visible(a.findViewById(R.id.static_grid)));

        row(a, R.id.profile_layout).performClick();
        frame();
        assertNull(tagged(a, "WallpaperListFragment"));
        assertTrue(home(a).isVisible());

        // With the default lock type the row turns the lock on at once.
        AppPrefs.setLockEnabled(a, false);
        row(a, R.id.night_mode_layout).performClick();
        assertTrue(AppPrefs.isLockEnabled(a));
        // With lock type 1 the row asks for a check (request 1001) and turns the lock off only on
        // RESULT_OK.
        AppPrefs.setLockType(a, 1);
        row(a, R.id.night_mode_layout).performClick();
        ShadowActivity.IntentForResult check = sa.getNextStartedActivityForResult();
        assertEquals(1001, check.requestCode);
        assertTrue(AppPrefs.isLockEnabled(a));
        sa.receiveResult(check.intent, Activity.RESULT_OK, new Intent());
        assertFalse(AppPrefs.isLockEnabled(a));

        row(a, R.id.conversation_layout).performClick();
        assertEquals(ConversationActivity.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());
        row(a, R.id.settings_layout).performClick();
        assertEquals(AslSettingActivity.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppPrefs.isDotSeen(a));
        row(a, R.id.feedback_layout).performClick();
        assertEquals("market://details?id=" + a.getPackageName(), sa.getNextStartedActivity().getDataString());
        row(a, R.id.cache_layout).performClick();
        // The check ends off the main thread, so its toast is polled for.
        waitFor(() -> a.getString(R.string.newestVersion).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A newer version on the server shows the update dialog after the splash; update opens the market. */
    @Test
    public void newerVersionShowsUpdateDialog() throws Exception {
        // The shared server is stopped first; its port is replaced by the one serve sets.
        stop(server);
        File data = temp.newFolder("data");
        for (String name : new String[] {"live.json", "image.json", "banner.json", "version.json"}) {
            String json = new String(Files.readAllBytes(new File(DATA, name).toPath()), "UTF-8");
            // The replace matches the exact text "version_code":10; data spaced any other way goes
            // unchanged and the dialog never comes.
            Files.write(new File(data, name).toPath(), json.replace("\"version_code\":10", "\"version_code\":11").getBytes("UTF-8"));
        }
        server = serve(data);
        final AslHomeActivity a = launch();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.base_dialog_message)).getText().toString()
                .startsWith("Version 11: stand-in update"));
        dialog.findViewById(R.id.base_dialog_button_positive).performClick();
        assertEquals("market://details?id=com.telrara.screenlocker", shadowOf(a).getNextStartedActivity().getDataString());
    }

    /** The user and behaviour reports are POSTed once, with the fields the tasks build. */
    @Test
    public void statisticsPostedOnce() throws Exception {
        // an earlier start's report, still waiting its 5 s, is sent (and may mark this store) before this start counts
        final ThreadPoolExecutor pool = pool();
        // Earlier starts' reports are let finish first, so the counts below are the baseline.
        waitFor(() -> pool.getActiveCount() == 0, 20);
        final int users = server.getPosts("/lock/user").size();
        final int behaviors = server.getPosts("/lock/behavior").size();
        // The report sets USER_S; 0 here makes the final 10 prove this start sent it.
        PreferenceHelper.putInt(RuntimeEnvironment.getApplication(), "USER_S", 0);
        AnalysisPrefs.addEvent(RuntimeEnvironment.getApplication(), "view", "live01");
        AslHomeActivity a = launch();
        // Waits for one more post on each path, then 200 ms more so a second post would be caught.
        waitFor(() -> server.getPosts("/lock/user").size() > users && server.getPosts("/lock/behavior").size() > behaviors, 20);
        Thread.sleep(200);
        assertEquals(users + 1, server.getPosts("/lock/user").size());
        assertEquals(behaviors + 1, server.getPosts("/lock/behavior").size());
        // The first post after the baseline is this start's.
        JSONObject user = report(server.getPosts("/lock/user").get(users));
        assertEquals("Android", user.getJSONObject("system").getString("plat"));
        assertTrue(user.getJSONObject("device").getString("pix").matches("\\d+\\*\\d+"));
        assertTrue(user.has("_id") && user.has("version") && user.has("channel") && user.has("timestamp"));
        JSONObject behavior = report(server.getPosts("/lock/behavior").get(behaviors));
        assertTrue(behavior.has("deviceid"));
        assertEquals("live01", behavior.getJSONObject("view").getJSONArray("view").getJSONObject(0).getString("id"));
        assertEquals(10, PreferenceHelper.getInt(a, "USER_S", 0));
    }

    private static JSONObject report(String form) throws Exception {
        // The body is the form field key holding URL-encoded JSON; substring(4) skips "key=".
        assertTrue(form.startsWith("key="));
        return new JSONObject(URLDecoder.decode(form.substring(4), "UTF-8"));
    }
}
