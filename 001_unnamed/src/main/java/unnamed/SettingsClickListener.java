/*
 * Handles every clickable row of the settings screen in one listener, chosen by view id. Ids not
 * listed do nothing. Most toggle rows read a flag through SplashUtil, write its opposite and then
 * push the same value to a matching AslSettingActivity state setter, so the stored flag and the
 * shown switch stay in step. Rows guarded by an unlock check start a check screen with a request
 * code and change nothing here. Two rows also send an analytics event tagged
 * "event_lock_settings".
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.telrara.screenlocker.AslHomeActivity;
import com.telrara.screenlocker.AslLockDigitSettings;
import com.telrara.screenlocker.AslLockPatternSettings;
import com.telrara.screenlocker.AslSettingActivity;
import com.telrara.screenlocker.AslUnlockModeActivity;
import com.telrara.screenlocker.lock.SlDisableHomeActivity;
import com.telrara.screenlocker.notification.AppActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class SettingsClickListener implements android.view.View.OnClickListener
{
    final AslSettingActivity activity;

    public SettingsClickListener(AslSettingActivity ctx)
    {
        activity = ctx;
    }

    public void onClick(View v)
    {
        switch(v.getId())
        {
            // Tapping the header closes the settings screen.
            case R.id.settings_header_layout:
                activity.finish();
                return;

            case R.id.locker_option_text:
                AslSettingActivity.showAlbumPicker(activity);
                // The analytics event carries a "settings" parameter that names which row was
                // used.
                HashMap<String, String> albumEventParams = new HashMap<String, String>();
                albumEventParams.put("settings", "album");
                MobclickAgent.onEvent(activity, "event_lock_settings", albumEventParams);
                return;

            case R.id.lock_service_layout:
                activity.requestNotificationAccess();
                return;

            case R.id.get_root_permission_layout: 
                // On devices whose Build.BRAND equals this exact string, with matching case, a
                // confirmation dialog is shown instead of the disable-home screen.
                if("Xiaomi".equals(Build.BRAND))
                {
                    activity.showConfirmDialog();
                    return;
                } else
                {
                    activity.startActivity(new Intent(activity,SlDisableHomeActivity.class));
                    return;
                }

            case R.id.locker_mode_text:
                // The home activity is launched before this one finishes, so the user goes to it
                // and not back to an older screen.
                AslHomeActivity.launch(activity);
                activity.finish();
                HashMap<String, String> moreEventParams = new HashMap<String, String>();
                moreEventParams.put("settings", "more");
                MobclickAgent.onEvent(activity, "event_lock_settings", moreEventParams);
                return;

            case R.id.notification_listener_layout:
                activity.startActivity(new Intent(activity, AppActivity.class));
                // Records that the notification app list has been opened, after the start request
                // is made.
                SplashUtil.setNotificationAppsOpened(activity, true);
                return;

            case R.id.unlock_mode_layout:
                // Mode 1 asks for the current pattern and mode 2 for the current digits, both with
                // request code 101. Mode 0 opens the mode chooser directly. Any other value does
                // nothing.
                int mode = SplashUtil.getUnlockMode(activity);
                if(mode == 1)
                {
                    AslLockPatternSettings.startCheckPatternForResult(activity, 101);
                } else
                if(mode == 2)
                {
                    AslLockDigitSettings.startCheckDigitForResult(activity, 101);
                } else
                if(mode == 0)
                {
                    Intent intent = new Intent(activity, AslUnlockModeActivity.class);
                    activity.startActivity(intent);
                }
                return;

            case R.id.lock_switch_layout:
                // Turning the lock on needs no check. Turning it off while in mode 0 happens at
                // once, and other modes besides 1 and 2 leave it on.
                if(SplashUtil.isLockEnabled(activity))
                {
                    // with a pattern or digit unlock, the current one is asked for first
                    int unlockMode = SplashUtil.getUnlockMode(activity);
                    if(unlockMode == 1)
                    {
                        AslLockPatternSettings.startCheckPatternForResult(activity, 103);
                    } else
                    if(unlockMode == 2)
                    {
                        AslLockDigitSettings.startCheckDigitForResult(activity, 103);
                    } else
                    if(unlockMode == 0)
                    {
                        SplashUtil.setLockEnabled(activity, false);
                        AslSettingActivity.setLockSwitchState(activity, false);
                    }
                } else
                {
                    SplashUtil.setLockEnabled(activity, true);
                    AslSettingActivity.setLockSwitchState(activity, true);
                }
                return;

            case R.id.extra_setting_layout:
                AslSettingActivity.showPluginDialog(activity);
                return;

            case R.id.accessibility_layout:
                // The accessibility row does nothing when SettingsUtil reports it unavailable.
                if(SettingsUtil.isAvailable())
                {
                    SettingsUtil.start(activity);
                }
                return;

            case R.id.notification_layout:
                // Flips the vibrate flag and updates the notification row to show the new value.
                if(SplashUtil.isVibrateEnabled(activity))
                {
                    SplashUtil.setVibrateEnabled(activity, false);
                    AslSettingActivity.setNotificationState(activity, false);
                } else
                {
                    SplashUtil.setVibrateEnabled(activity, true);
                    AslSettingActivity.setNotificationState(activity, true);
                }
                return;

            case R.id.overlay_layout:
                // Holds the current force-screen state, and the opposite is written back, so each
                // tap flips it.
                boolean isLockWallpaperOff = AslSettingActivity.isForceScreenEnabled(activity);
                AslSettingActivity.setForceScreen(activity, !isLockWallpaperOff);
                return;

            case R.id.float_layout:
                // Flips the unlock-sound flag and shows the new value through the float row's
                // state setter.
                if(SplashUtil.isUnlockSoundEnabled(activity))
                {
                    SplashUtil.setUnlockSoundEnabled(activity, false);
                    AslSettingActivity.setFloatState(activity, false);
                } else
                {
                    SplashUtil.setUnlockSoundEnabled(activity, true);
                    AslSettingActivity.setFloatState(activity, true);
                }
                return;
        }
    }
}
