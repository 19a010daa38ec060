package com.telrara.screenlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.telrara.screenlocker.lock.SlDisableHomeActivity;
import com.telrara.screenlocker.lock.SlLauncher;
import com.telrara.screenlocker.notification.AppActivity;
import com.telrara.shortcut.ShortcutActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.AppEntry;
import unnamed.AppPrefs;
import unnamed.OrderedItem;

/** Jobs 8, 9 and 10: the screens that pick installed apps (shortcuts, notification apps, home launcher). */
@RunWith(RobolectricTestRunner.class)
public class AppPickersTest {

	@Before
	public void setUp() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private static ComponentName install(String packageName, String label, String category) {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		ComponentName component = new ComponentName(packageName, packageName + ".Main");
		ActivityInfo info = shadowOf(pm).addActivityIfNotPresent(component);
		info.nonLocalizedLabel = label;
		shadowOf(pm).addOrUpdateActivity(info);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(category);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(pm).addIntentFilterForActivity(component, filter);
		return component;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	private static List<String> packages(GridView grid) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			names.add(((AppEntry) grid.getAdapter().getItem(i)).getPackageName());
		}
		return names;
	}

	private static void tap(GridView grid, int position) {
		grid.performItemClick(grid.getChildAt(position), position, position);
		idle();
	}

	/** Launcher apps fill the grids, a tap moves one across (at most five), leaving stores the white list. */
	@Test
	public void shortcutTapsMoveAppsAndLeavingStoresTheWhiteList() {
		for (int i = 1; i <= 6; i++) {
			install("com.example.app" + i, "App " + i, Intent.CATEGORY_LAUNCHER);
		}
		ActivityController<ShortcutActivity> controller = Robolectric.buildActivity(ShortcutActivity.class).setup();
		ShortcutActivity activity = controller.get();
		idle();
		GridView chosen = (GridView) activity.findViewById(R.id.dragGrid);
		GridView others = (GridView) activity.findViewById(R.id.otherGrid);
		assertEquals(0, chosen.getAdapter().getCount());
		assertEquals(7, others.getAdapter().getCount());

		for (int i = 0; i < 5; i++) {
			tap(others, 0);
		}
		assertEquals(5, chosen.getAdapter().getCount());
		assertEquals(2, others.getAdapter().getCount());
		tap(others, 0);
		assertEquals(activity.getString(R.string.lock_screen_shortcut_error), ShadowToast.getTextOfLatestToast());
		assertEquals(5, chosen.getAdapter().getCount());
		String back = packages(chosen).get(1);
		tap(chosen, 1);
		assertEquals(4, chosen.getAdapter().getCount());
		assertTrue(packages(others).contains(back));

		List<String> kept = packages(chosen);
		controller.pause();
		List<AppEntry> stored = AppEntry.loadAppList(activity);
		assertEquals(1, stored.get(0).getType());
		for (int i = 0; i < kept.size(); i++) {
			assertEquals(kept.get(i), stored.get(i + 1).getPackageName());
		}
	}

	/** Rule: a drag that the system cancels puts the dragged shortcut back and closes its floating copy. */
	@Test
	public void cancelledShortcutDragRestoresTheItem() {
		for (int i = 1; i <= 3; i++) {
			install("com.example.app" + i, "App " + i, Intent.CATEGORY_LAUNCHER);
		}
		ShortcutActivity activity = Robolectric.buildActivity(ShortcutActivity.class).setup().get();
		idle();
		GridView chosen = (GridView) activity.findViewById(R.id.dragGrid);
		for (int i = 0; i < 3; i++) {
			tap((GridView) activity.findViewById(R.id.otherGrid), 0);
		}
		ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE));
		int shown = windows.getViews().size();
		View item = chosen.getChildAt(2);
		float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
		chosen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		chosen.getOnItemLongClickListener().onItemLongClick(chosen, item, 2, 2);
		assertEquals(View.INVISIBLE, item.getVisibility());
		chosen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, x, y, 0));
		assertEquals(View.VISIBLE, item.getVisibility());
		assertEquals(shown, windows.getViews().size());
	}

	private static AppActivity openNotificationApps() {
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		idle();
		return activity;
	}

	private static void tap(AppActivity activity, String packageName) {
		List<OrderedItem> apps = AppActivity.getAllApps(activity);
		GridView page = (GridView) ((ViewPager) activity.findViewById(R.id.notification_apps_pager)).getChildAt(0);
		for (int i = 0; i < apps.size(); i++) {
			if (apps.get(i).getTitle().equals(packageName)) {
				page.performItemClick(null, i, i);
			}
		}
	}

	/** The launcher apps are listed, taps select and unselect, and the app's list keeps the selection. */
	@Test
	public void notificationAppTapsSelectAndTheListKeepsThem() {
		install("com.example.mail", "Mail", Intent.CATEGORY_LAUNCHER);
		install("com.example.chat", "Chat", Intent.CATEGORY_LAUNCHER);
		install("com.example.news", "News", Intent.CATEGORY_LAUNCHER);
		AslApplication app = (AslApplication) RuntimeEnvironment.getApplication();
		AppActivity activity = openNotificationApps();
		assertEquals(4, AppActivity.getAllApps(activity).size());
		tap(activity, "com.example.chat");
		tap(activity, "com.example.news");
		tap(activity, "com.example.mail");
		tap(activity, "com.example.chat");
		assertEquals(Arrays.asList("com.example.news", "com.example.mail"), app.loadList());
		TextView count = (TextView) activity.findViewById(R.id.notification_apps_count);
		assertEquals(activity.getString(R.string.notification_apps_count, 2), count.getText().toString());

		activity = openNotificationApps();
		List<OrderedItem> apps = AppActivity.getAllApps(activity);
		assertTrue(apps.get(0).isSelected() && apps.get(1).isSelected());
		tap(activity, "com.example.news");
		tap(activity, "com.example.mail");
		assertEquals(Collections.emptyList(), app.loadList());
	}

	private static Intent startedBySlLauncher() {
		SlLauncher launcher = Robolectric.buildActivity(SlLauncher.class).setup().get();
		assertTrue(launcher.isFinishing());
		return shadowOf(launcher).getNextStartedActivity();
	}

	/** The picked launcher is stored for SlLauncher; the disable switch stores the flag that SlLauncher obeys. */
	@Test
	public void pickedLauncherAndDisableFlagReachSlLauncher() {
		install("com.example.home1", "Home One", Intent.CATEGORY_HOME);
		ComponentName home2 = install("com.example.home2", "Home Two", Intent.CATEGORY_HOME);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowActivityChooser(true);
		SlDisableHomeActivity activity = Robolectric.buildActivity(SlDisableHomeActivity.class).setup().get();
		Button disable = (Button) activity.findViewById(R.id.btn_reset_secondary);
		assertFalse(activity.findViewById(R.id.btn_reset_primary).isEnabled());
		assertTrue(disable.isEnabled());
		disable.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_button_negative).performClick();
		assertTrue(activity.findViewById(R.id.ll_default_hint).isShown());

		Button pick = (Button) activity.findViewById(R.id.btn_set_default_in_launcher);
		pick.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog picker = ShadowDialog.getLatestDialog();
		ListView list = (ListView) picker.findViewById(R.id.app_list);
		assertEquals(2, list.getAdapter().getCount());
		List<ResolveInfo> launchers = SlDisableHomeActivity.getLaunchers(activity);
		int index = home2.getPackageName().equals(launchers.get(0).activityInfo.packageName) ? 0 : 1;
		list.performItemClick(null, index, index);
		assertFalse(picker.isShowing());
		assertTrue(pick.getText().toString().endsWith("Home Two"));

		disable.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_button_positive).performClick();
		assertTrue(AppPrefs.isDisableHome(activity));
		assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		assertTrue(activity.isFinishing());
		assertEquals(SlDisableHomeActivity.class.getName(), startedBySlLauncher().getComponent().getClassName());

		Robolectric.buildActivity(SlDisableHomeActivity.class).setup();
		assertFalse(AppPrefs.isDisableHome(activity));
		assertEquals(home2, startedBySlLauncher().getComponent());
	}
}
