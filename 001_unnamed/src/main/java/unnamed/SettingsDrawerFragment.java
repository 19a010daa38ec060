/*
 * Backs the settings drawer of AslHomeActivity. It inflates the rows, gives each a
 * DrawerClickListener, and keeps two indicators current: the new-download badge and the night-mode
 * icon that mirrors the lock-enabled flag. It registers with the activity as a download and
 * setting listener in onCreate and unregisters in onDestroy. As a SaveCallback it also adds newly
 * saved image uids to the static wallpaper store and opens the list.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrara.screenlocker.AslHomeActivity;
import com.telrara.screenlocker.utils.LogUtil;
import com.telrara.slidingmenu.SlidingMenu;

import java.io.File;

public class SettingsDrawerFragment extends BaseFragment
        implements LockEnabledListener, WallpaperChangeListener, SaveCallback {

    private LinearLayout profileLayout;

    private LinearLayout clearLayout;

    private TextView newCountText;

    private LinearLayout nightModeLayout;
    private ImageView nightModeIcon;

    private LinearLayout conversationLayout;
    private LinearLayout wallpaperLayout;
    private LinearLayout settingsLayout;
    private LinearLayout cacheLayout;
    private LinearLayout feedbackLayout;
    private ImageView dotImage;

    /**
     * Set in onCreate and nulled in onDestroy; the callbacks and helpers here all dereference it,
     * so they may only run between those two.
     */
    AslHomeActivity activity;

    // lets the click listener reach the private icon update
    static void setNightIcon(SettingsDrawerFragment drawer, boolean lockEnabled) {
        drawer.updateNightIcon(lockEnabled);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.logInfoCall(this, "onCreate");
        // A retained fragment is not destroyed and recreated with the activity on a configuration
        // change, so onCreate and onDestroy are skipped then.
        setRetainInstance(true);

        activity = (AslHomeActivity)getActivity();
        // Registered once here and removed in onDestroy; the two must stay paired.
        activity.addDownloadListener(this);
        activity.addSettingListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(
                R.layout.settings_drawer, container, false);

        profileLayout = (LinearLayout)v.findViewById(R.id.profile_layout);
        clearLayout = (LinearLayout)v.findViewById(R.id.clear_layout);

        newCountText = (TextView)v.findViewById(R.id.id_new_text);
        // The badge is computed as soon as its view exists. Later changes arrive through
        // onNewDownloadsCleared and onNewDownloadsChanged.
        updateNewCount();

        nightModeLayout = (LinearLayout)v.findViewById(R.id.night_mode_layout);

        nightModeIcon = (ImageView)v.findViewById(R.id.night_mode_icon);

        conversationLayout = (LinearLayout)v.findViewById(R.id.conversation_layout);
        wallpaperLayout = (LinearLayout)v.findViewById(R.id.wallpaper_layout);
        settingsLayout = (LinearLayout)v.findViewById(R.id.settings_layout);
        cacheLayout = (LinearLayout)v.findViewById(R.id.cache_layout);
        feedbackLayout = (LinearLayout)v.findViewById(R.id.feedback_layout);

        // Every row gets the same handler class, which switches on the row's view id, so a new row
        // needs both a listener here and a case there.
        profileLayout.setOnClickListener(new DrawerClickListener(this));
        clearLayout.setOnClickListener(new DrawerClickListener(this));
        nightModeLayout.setOnClickListener(new DrawerClickListener(this));
        conversationLayout.setOnClickListener(new DrawerClickListener(this));
        wallpaperLayout.setOnClickListener(new DrawerClickListener(this));
        settingsLayout.setOnClickListener(new DrawerClickListener(this));
        cacheLayout.setOnClickListener(new DrawerClickListener(this));
        feedbackLayout.setOnClickListener(new DrawerClickListener(this));

        dotImage = (ImageView) v.findViewById(R.id.dot);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Icon and dot are refreshed on every resume, so changes made elsewhere, such as the
        // settings row marking the dot seen, show on return.
        boolean lockEnabled = AppPrefs.isLockEnabled(activity);
        updateNightIcon(lockEnabled);

        boolean dotSeen = AppPrefs.isDotSeen(activity);
        // The dot needs both the AndroidVersion check against JELLY_BEAN_MR2 and an unseen flag;
        // once the flag is set it stays hidden.
        if (AndroidVersion.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR2) && !dotSeen) {
            dotImage.setVisibility(View.VISIBLE);
        } else {
            dotImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        LogUtil.logInfoCall(this, "onDestroy");

        activity.removeDownloadListener(this);
        activity.removeSettingListener(this);
        // The callbacks in this class dereference activity, so none may run after this point.
        activity = null;

        super.onDestroy();
    }

    final SlidingMenu getSlidingMenu() {
        return activity.getSlidingMenu();
    }

    /**
     * Needs newCountText, so it is only valid after onCreateView has bound that view.
     */
    final void updateNewCount() {
        // Both counters are read with default 0 and summed; e.g. newDownloaded 2 and
        // newStaticDownloaded 3 show "5", and a total of 0 hides the badge.
        int newCount = PreferenceHelper.getInt(activity, "newDownloaded", 0) +
                PreferenceHelper.getInt(activity, "newStaticDownloaded", 0);

        if (newCount == 0) {
            newCountText.setVisibility(View.GONE);
        } else {
            newCountText.setVisibility(View.VISIBLE);
            newCountText.setText(newCount + "");
        }
    }

    private void updateNightIcon(boolean lockEnabled) {
        if (lockEnabled) {
            nightModeIcon.setImageResource(R.drawable.btn_night_mode_on);
        } else {
            nightModeIcon.setImageResource(R.drawable.btn_night_mode_off);
        }
    }

    /**
     * Field-initialised page listener that switches the sliding menu's touch mode by page; it
     * calls getSlidingMenu, so it needs activity set.
     */
    ViewPager.SimpleOnPageChangeListener pageChangeListener = new DrawerPageChangeListener(this);

    @Override
    public void onNewDownloadsChanged() {
        // While tab index 2 is showing, new downloads do not refresh the badge; it catches up on
        // the next clear or view creation.
        if (activity.getTabIndex() != 2) {
            updateNewCount();
        }
    }

    @Override
    public void onNewDownloadsCleared() {
        updateNewCount();
    }

    @Override
    public void onLockEnabledChanged(boolean lockEnabled) {
        updateNightIcon(lockEnabled);
    }

    @Override
    public void onImageSaved(String uid) {
        // A uid already in the store is ignored, so saving the same image twice adds no row,
        // raises no counter and opens no list.
        if (!activity.getStaticWallpaperDao().exists(uid)) {
            // Both path arguments get the same album file path, StoragePaths.ALBUM plus the
            // separator plus the uid.
            String path = StoragePaths.ALBUM + File.separator + uid;
            activity.getStaticWallpaperDao().save(uid, path, path);

            activity.incrementNewStaticDownloaded();

            // Shows the list with argument 1, as the clear row does, then toggles the drawer.
            WallpaperListFragment.show(activity, 1);
            activity.toggle();
        }
    }
}
