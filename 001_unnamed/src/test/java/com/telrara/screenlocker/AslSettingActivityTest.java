package com.telrara.screenlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrara.screenlocker.lock.SlDisableHomeActivity;
import com.telrara.screenlocker.lock.SlService;
import com.telrara.screenlocker.notification.AppActivity;
import com.telrara.screenlocker.ui.LockPatternView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;

import unnamed.AppDbHelper;
import unnamed.AppPrefs;
import unnamed.FileUtils;
import unnamed.PreferenceHelper;
import unnamed.SettingsUtil;
import unnamed.StaticWallpaperDao;
import unnamed.StoragePaths;

/** Jobs 1, 2, 6, 7 and 11, run from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class AslSettingActivityTest {

	/**
	 * Package name the plugin is installed under and its provider is registered as; the plugin
	 * screen is expected at this name plus ".MainActivity".
	 */
	private static final String PLUGIN = "com.telrara.onekeyscreenlocker";

	private AslSettingActivity activity;

	/** Stands in for the installed plugin's key/value provider (key=? over key and value columns). */
	public static class PluginProvider extends ContentProvider {
		/**
		 * Static because Robolectric creates the provider instance itself, so tests set the flag
		 * here before the screen reads it.
		 */
		static String forceScreenFlag;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			// Only the forceScreenFlag lookup gets a row; any other query gives an empty cursor
			// with the requested columns.
			if ("key=?".equals(selection) && "forceScreenFlag".equals(args[0])) {
				cursor.addRow(new Object[]{"forceScreenFlag", forceScreenFlag});
			}
			return cursor;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Before
	public void setUp() {
		// Closing the shared database helper before and after each test keeps one test's database
		// from carrying into the next.
		AppDbHelper.closeInstance();
		// Runs AsyncTask work inline on the calling thread, so background results are in place
		// once the triggering call returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void tearDown() {
		AppDbHelper.closeInstance();
	}

	private void open() {
		activity = Robolectric.buildActivity(AslSettingActivity.class).setup().get();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Drains the main looper after the click; returns null when the click started no activity.
	 */
	private Intent click(int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Fails unless the most recent dialog is still showing.
	 */
	private static Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private static String dialogMessage() {
		return ((TextView) dialog().findViewById(R.id.base_dialog_message)).getText().toString();
	}

	/** The rows show their state and each click reaches its own case. */
	@Test
	public void rowsShowStateAndClicksReachTheirCases() {
		String manufacturer = Build.MANUFACTURER;
		// MANUFACTURER is swapped so the accessibility row takes its Xiaomi branch; the finally
		// block restores it so later tests see the real value.
		ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
		try {
			open();
			String open = activity.getString(R.string.open);
			assertEquals(open, text(R.id.lock_switch_text));
			assertEquals(activity.getString(R.string.setting_unlock_mode_slide), text(R.id.unlock_mode_text));
			assertEquals(activity.getString(R.string.not_set), text(R.id.get_root_permission_text));
			assertEquals(activity.getString(R.string.not_set), text(R.id.notification_listener_text));
			assertEquals(open, text(R.id.lock_service_text));
			assertEquals(open, text(R.id.notification_text));
			assertEquals(open, text(R.id.float_text));

			// With no secret set, turning the lock off starts nothing and takes effect at once.
			assertNull(click(R.id.lock_switch_layout));
			assertFalse(AppPrefs.isLockEnabled(activity));
			assertEquals(activity.getString(R.string.close), text(R.id.lock_switch_text));
			assertEquals(AslUnlockModeActivity.class.getName(), click(R.id.unlock_mode_layout).getComponent().getClassName());
			assertEquals(SlDisableHomeActivity.class.getName(), click(R.id.get_root_permission_layout).getComponent().getClassName());
			assertEquals(AppActivity.class.getName(), click(R.id.notification_listener_layout).getComponent().getClassName());
			assertEquals("miui.intent.action.APP_PERM_EDITOR", click(R.id.accessibility_layout).getAction());
			click(R.id.extra_setting_layout);
			// The extra-setting dialog's positive button starts the system set-password screen.
			dialog().findViewById(R.id.base_dialog_button_positive).performClick();
			assertEquals("android.app.action.SET_NEW_PASSWORD", shadowOf(activity).getNextStartedActivity().getAction());
			assertEquals(AslHomeActivity.class.getName(), click(R.id.locker_mode_text).getComponent().getClassName());
			assertTrue(activity.isFinishing());
		} finally {
			ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", manufacturer);
		}
		// A fresh screen is needed because the previous one is finishing.
		open();
		click(R.id.settings_header_layout);
		assertTrue(activity.isFinishing());
	}

	/** With a pattern set, turning the lock off asks for it (request 103); the right one turns it off. */
	@Test
	public void lockOffAsksForThePatternFirst() throws Exception {
		// Lock type 1 stores a pattern, as the unlock mode tests show.
		AppPrefs.setLockType(RuntimeEnvironment.getApplication(), 1);
		AppPrefs.setPattern(RuntimeEnvironment.getApplication(), "0124");
		open();
		click(R.id.lock_switch_layout);
		IntentForResult check = shadowOf(activity).getNextStartedActivityForResult();
		// 103 is the check before turning the lock off; the lock stays on until that check returns
		// RESULT_OK.
		assertEquals(103, check.requestCode);
		assertTrue(AppPrefs.isLockEnabled(activity));

		AslLockPatternSettings verify = Robolectric.buildActivity(AslLockPatternSettings.class, check.intent).setup().get();
		PatternDrawing.draw((LockPatternView) verify.findViewById(R.id.pv_pattern), "0124");
		assertTrue(verify.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
		// The result is delivered by hand because the two activities are not linked here.
		shadowOf(activity).receiveResult(check.intent, Activity.RESULT_OK, null);
		assertFalse(AppPrefs.isLockerEnabled(activity));
		assertEquals(activity.getString(R.string.close), text(R.id.lock_switch_text));
	}

	/** Plugin absent: the dialog's confirm copies the bundled plugin out and starts the installer. */
	@Test
	public void pluginAbsentInstallsTheBundledPackage() throws Exception {
		// The bundled apk is copied to external storage, so storage has to read as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		open();
		// Without the plugin the row starts nothing and shows the install dialog instead.
		assertNull(click(R.id.overlay_layout));
		assertEquals("安装一键锁屏插件", dialogMessage());
		// On this dialog the negative button is the one that installs.
		dialog().findViewById(R.id.base_dialog_button_negative).performClick();

		File apk = new File(StoragePaths.plugDirPath, "OneKeyScreenLocker.apk");
		InputStream asset = activity.getAssets().open("OneKeyScreenLocker.apk");
		assertTrue(asset.available() > 0);
		// The copied file must be exactly as long as the bundled asset.
		assertEquals(asset.available(), apk.length());
		asset.close();
		Intent installer = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		assertEquals(Uri.fromFile(apk), installer.getData());
	}

	/** Plugin installed: the row shows the plugin's flag; on starts its screen, off asks first. */
	@Test
	public void pluginInstalledFollowsItsFlag() {
		PackageInfo plugin = new PackageInfo();
		plugin.packageName = PLUGIN;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(plugin);
		// Registers PluginProvider under the plugin's package name as its authority.
		Robolectric.setupContentProvider(PluginProvider.class, PLUGIN);
		PluginProvider.forceScreenFlag = "true";
		open();
		// Gives the screen's delayed read of the plugin flag time to run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		ImageView icon = (ImageView) activity.findViewById(R.id.overlay_icon);
		// Compared as a raw resource id, so this value must follow the generated R class.
		assertEquals(2130837658, shadowOf(icon.getDrawable()).getCreatedFromResId());

		assertNull(click(R.id.overlay_layout));
		// With the flag on, the click asks first; the dialog's negative button turns the plugin
		// off.
		dialog().findViewById(R.id.base_dialog_button_negative).performClick();
		Intent off = shadowOf(activity).getNextStartedActivity();
		assertEquals(PLUGIN + ".MainActivity", off.getComponent().getClassName());
		// The default is true, so a missing extra fails the check.
		assertFalse(off.getBooleanExtra("isForceScreen", true));

		// With the flag off, the click starts the plugin screen directly, asking nothing.
		PluginProvider.forceScreenFlag = "false";
		Intent on = click(R.id.overlay_layout);
		assertEquals(PLUGIN + ".MainActivity", on.getComponent().getClassName());
		assertTrue(on.getBooleanExtra("isForceScreen", false));
	}

	/** The notification bar, vibrate and unlock sound rows switch what the service and the lock screen read. */
	@Test
	public void switchRowsToggleWhatServiceAndLockScreenRead() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The service is created before the screen so that its first foreground notification can
		// be checked.
		ServiceController<SlService> service = Robolectric.buildService(SlService.class).create();
		try {
			open();
			assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
			click(R.id.lock_service_layout);
			// Compared by raw string id, so this value must follow the generated R class.
			assertEquals(activity.getString(2131230798), dialogMessage());
			dialog().findViewById(R.id.base_dialog_button_positive).performClick();
			assertTrue(shadowOf(service.get()).isForegroundStopped());
			assertEquals(activity.getString(R.string.close), text(R.id.lock_service_text));
			// A recreated service must start without a foreground notification, showing that the
			// off state was stored.
			service.destroy();
			service = Robolectric.buildService(SlService.class).create();
			assertNull(shadowOf(service.get()).getLastForegroundNotification());
			click(R.id.lock_service_layout);
			assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
			assertEquals(activity.getString(R.string.open), text(R.id.lock_service_text));
		} finally {
			service.destroy();
		}

		Vibrator vibrator = (Vibrator) activity.getSystemService(Vibrator.class);
		click(R.id.notification_layout);
		assertEquals(activity.getString(R.string.close), text(R.id.notification_text));
		// With vibrate off, the unlock hook must not vibrate; once it is switched back on, the
		// normal unlock hook does.
		SettingsUtil.onUnlock(activity);
		assertFalse(shadowOf(vibrator).isVibrating());
		click(R.id.notification_layout);
		SettingsUtil.onNormalUnlock(activity);
		assertTrue(shadowOf(vibrator).isVibrating());

		click(R.id.float_layout);
		assertEquals(activity.getString(R.string.close), text(R.id.float_text));
		assertFalse(AppPrefs.isUnlockSoundEnabled(activity));
	}

	/** A picked album image is cropped, saved into the static wallpaper table, and counted. */
	@Test
	public void albumImageIsCroppedSavedAndCounted() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		open();
		click(R.id.locker_option_text);
		IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		// 1001 is the album pick; the crop that follows uses 1002.
		assertEquals(1001, pick.requestCode);

		// The media uri is never read; only the crop request it triggers is checked.
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(1002, crop.requestCode);
		assertEquals(FileUtils.getTempImageUri(), crop.intent.getParcelableExtra("output"));
		// Writes the file the cropper would leave at the output uri: a 60x100 PNG.
		FileOutputStream out = new FileOutputStream(FileUtils.getTempFile());
		Bitmap.createBitmap(60, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);
		// Lets the save task and anything it posts run.
		shadowOf(Looper.getMainLooper()).idle();
		Cursor rows = new StaticWallpaperDao(activity).queryAll();
		assertTrue(rows.moveToFirst());
		// Column 0 holds the file name under StoragePaths.ALBUM.
		assertTrue(new File(StoragePaths.ALBUM, rows.getString(0)).length() > 0);
		rows.close();
		// The new-wallpaper counter goes from 0 to 1 after this one saved image.
		assertEquals(1, PreferenceHelper.getInt(activity, "newStaticDownloaded", 0));
		assertEquals("com.telrara.screenlocker.AslHomeActivity.toLocal", shadowOf(activity).getNextStartedActivity().getAction());
		assertTrue(activity.isFinishing());
	}
}
