package com.telrara.onekeyscreenlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.pelteria.database.KeyValueDbAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Covers MainActivity's starts: without admin, with admin, with isForceScreen false, and the
 * provider query.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ComponentName admin = new ComponentName(context, ScreenLockDeviceAdminReceiver.class);

    private DevicePolicyManager dpm() {
        return (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
    }

    private String flag() {
        // The cursor is read without moveToFirst, so getContent must return it already on its row.
        Cursor c = new KeyValueDbAdapter(context).getContent(KeyValueDbAdapter.KEY.FORCE_SCREEN_FLAG);
        try {
            // Null means the flag was never stored.
            return c.getCount() == 0 ? null : c.getString(1);
        } finally {
            c.close();
        }
    }

    /**
     * Each call builds a new activity; the prompt must ask to add this receiver, and any answer
     * ends the activity.
     */
    private MainActivity answerAdminPrompt(int resultCode) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent prompt = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, prompt.getAction());
        assertEquals(admin, prompt.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        shadowOf(activity).receiveResult(prompt, resultCode, null);
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void plainLaunchWithoutAdminAsksForItAndStoresTheAnswer() {
        answerAdminPrompt(Activity.RESULT_OK);
        assertEquals("true", flag());
        // The flag follows the latest answer, so a cancel after an OK stores false.
        answerAdminPrompt(Activity.RESULT_CANCELED);
        assertEquals("false", flag());
    }

    @Test
    public void plainLaunchWithAdminLocksTheScreen() {
        // With the admin already active no prompt is shown and the screen locks at once.
        shadowOf(dpm()).setActiveAdmin(admin);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        assertTrue(keyguard.isKeyguardLocked());
        assertEquals("true", flag());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launchWithForceScreenOffRemovesAdmin() {
        shadowOf(dpm()).setActiveAdmin(admin);
        // isForceScreen false turns the feature off: the admin is removed and the flag stored
        // false.
        Intent intent = new Intent(context, MainActivity.class).putExtra("isForceScreen", false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        assertFalse(dpm().isAdminActive(admin));
        assertEquals("false", flag());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void providerAnswersTheMainAppsQuery() {
        // Without this registration the resolver finds no provider for the authority.
        Robolectric.setupContentProvider(KeyValueProvider.class, "com.telrara.onekeyscreenlocker");
        new KeyValueDbAdapter(context).insertContentSafely(KeyValueDbAdapter.KEY.FORCE_SCREEN_FLAG, "true");
        Uri uri = Uri.parse("content://com.telrara.onekeyscreenlocker/key_value_table");
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"key", "value"}, "key=?",
                new String[]{"forceScreenFlag"}, null);
        cursor.moveToFirst();
        assertEquals("true", cursor.getString(cursor.getColumnIndex("value")));
        cursor.close();
        Cursor unknown = context.getContentResolver().query(uri, new String[]{"key", "value"}, "key=?",
                new String[]{"noSuchKey"}, null);
        // An unknown key gives an empty cursor, not null.
        assertEquals(0, unknown.getCount());
        unknown.close();
    }
}
