/*
 * Handles clicks on the settings drawer's rows by view id and turns them into actions on the
 * drawer's host AslHomeActivity. The actions are: going home, showing the static wallpaper list,
 * switching the lock, and opening the conversation, album picker, settings or feedback screens.
 * One row also starts a version check. Most rows close the drawer afterwards through
 * activity.toggle(); the night mode, wallpaper and cache rows leave it open.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.telrara.screenlocker.AslLockDigitSettings;
import com.telrara.screenlocker.AslLockPatternSettings;
import com.telrara.screenlocker.AslSettingActivity;
import com.telrara.screenlocker.fb.ConversationActivity;

class DrawerClickListener implements View.OnClickListener {
    final SettingsDrawerFragment fragment;

    DrawerClickListener(SettingsDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.profile_layout:
                HomeFragment.resetToHome(fragment.activity);
                fragment.activity.toggle();

                break;
            case R.id.clear_layout:
                // Shows the list with argument 1, then clears the new-static counter.
                // updateNewCount runs only after the clear, because it reads the stored counts to
                // redraw the badge.
                WallpaperListFragment.show(fragment.activity, 1);
                fragment.activity.clearNewStaticDownloaded();
                fragment.updateNewCount();
                fragment.activity.toggle();
                break;
            case R.id.night_mode_layout:
                // Turning the lock off while it is on first checks the pattern or digits screen,
                // which starts for a result with request code 1001. On those paths this method
                // does not change the stored flag or the icon. A lock type of 0 switches off at
                // once, and any other type value does nothing.
                boolean islockenabled = AppPrefs.isLockEnabled(fragment.activity);
                if (islockenabled) {
                    // lock type 1: pattern, 2: digits, 0: none
                    int type = AppPrefs.getLockType(fragment.activity);
                    if (type == 1) {
                        AslLockPatternSettings.startCheckPatternForResult(fragment.activity, 1001);
                    } else if (type == 2) {
                        AslLockDigitSettings.startCheckDigitForResult(fragment.activity, 1001);
                    } else if (type == 0) {
                        AppPrefs.setLockEnabled(fragment.activity, false);
                        SettingsDrawerFragment.setNightIcon(fragment, false);
                    }
                } else {
                    // Turning the lock on needs no check; the stored flag and the icon change
                    // together right away.
                    AppPrefs.setLockEnabled(fragment.activity, true);
                    SettingsDrawerFragment.setNightIcon(fragment, true);
                }

                break;
            case R.id.conversation_layout:
                Intent intent = new Intent(fragment.activity, ConversationActivity.class);
                fragment.startActivity(intent);
                fragment.activity.toggle();
                break;
            case R.id.wallpaper_layout:
                fragment.pickAlbumImage();
                break;
            case R.id.settings_layout:
                AslSettingActivity.startFromClient(fragment.activity);
                // Marking the dot seen here makes SettingsDrawerFragment.onResume hide the dot
                // from then on.
                AppPrefs.setDotSeen(fragment.activity, true);

                fragment.activity.toggle();
                break;
            case R.id.cache_layout:
                // Starts a version check for the installed version code; the drawer stays open.
                int versionCode = AppInfoUtils.getVersionCode(fragment.activity);
                new VersionCheckTask(fragment.activity, versionCode, false).execute();

                break;
            case R.id.feedback_layout:
                FeedbackLauncher.open(fragment.activity);
                fragment.activity.toggle();
                break;
        }
    }
}
