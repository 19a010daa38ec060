/*
 * Runs the app's main screen: a sliding-menu activity that starts the lock service and analytics,
 * imports wallpaper packages left in a third-party folder, and applies a chosen package or static
 * picture as the lock screen. onCreate sets logging and server URLs from intent extras, builds the
 * DAOs, registers three broadcast receivers and then branches on the intent action. A THIRD_START
 * package that already exists is applied and the activity finishes, toLocal opens the local list,
 * and anything else shows home. Fragments reach shared state through public getters that lazily
 * build DAOs, image loaders, a thumbnail cache and mask bitmaps. They also register listener
 * objects, and the package-private notify methods, called by the receivers in this package, pass
 * events on to those listeners.
 */
package com.telrara.screenlocker;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.Toast;

import com.telrara.screenlocker.lock.SlActivity;
import com.telrara.screenlocker.lock.SlService;
import com.telrara.screenlocker.utils.LogUtil;
import com.telrara.slidingmenu.SlidingMenu;
import com.crashlytics.android.Crashlytics;
import com.google.analytics.tracking.android.EasyTracker;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ConnectivityListener;
import unnamed.LockEnabledListener;
import unnamed.AnalysisPrefs;
import unnamed.AppDbHelper;
import unnamed.AppInfoUtils;
import unnamed.NewDownloadsListener;
import unnamed.ChannelProvider;
import unnamed.DisplayUtil;
import unnamed.DownloadCallback;
import unnamed.DownloadImageTask;
import unnamed.DownloadServiceHelper;
import unnamed.ExitCancelListener;
import unnamed.ExitConfirmListener;
import unnamed.FileNameUtils;
import unnamed.FileUtils;
import unnamed.GlobalFlags;
import unnamed.HomeFragment;
import unnamed.ImageLoader;
import unnamed.InterestDao;
import unnamed.KeyValueDao;
import unnamed.PreferenceHelper;
import unnamed.KeyPressListener;
import unnamed.ServerUrls;
import unnamed.SettingsDialog;
import unnamed.SettingsDrawerFragment;
import unnamed.SettingsUtil;
import unnamed.SlidingBaseActivity;
import unnamed.SplashUtil;
import unnamed.StartupInitializer;
import unnamed.StaticWallpaperDao;
import unnamed.StorageValidator;
import unnamed.StoragePaths;
import unnamed.StorageWarningListener;
import unnamed.ThirdStartDao;
import unnamed.ThumbCache;
import unnamed.ThumbCacheConfig;
import unnamed.WallpaperDao;
import unnamed.WallpaperListFragment;
import unnamed.ZipUtils;

/**
 * The drawer comes from SlidingBaseActivity through getSlidingMenu and setBehindContentView, and
 * its content is a SettingsDrawerFragment.
 */
public class AslHomeActivity extends SlidingBaseActivity {

    /**
     * These DAOs are public and are first built in initManagers; the getters below rebuild one
     * only when its field is null.
     */
    public ThirdStartDao thirdStartDao;
    public WallpaperDao wallpaperDao;
    public StaticWallpaperDao staticWallpaperDao;
    public InterestDao interestDao;
    public KeyValueDao mKvDb;

    private ImageLoader liveFetcher;
    private ImageLoader staticFetcher;
    /**
     * Pixel sizes are read from dimension resources in onCreate and stay 0 until then, so the
     * column helpers and the fetchers depend on onCreate having run.
     */
    private int itemWidth;
    private int itemSpacing;
    private int sideMargin;
    private int staticItemSpacing;
    /**
     * Current tab position, changed only through this field or setTabIndex.
     */
    public int tabIndex = 0;

    /**
     * Set true when the activity is opened with the toLocal action, in onCreate or onNewIntent;
     * nothing here sets it back to false.
     */
    public boolean openedToLocal = false;

    /**
     * Mask bitmaps are decoded lazily, and a getter decodes again if recycleBitmaps has recycled
     * the cached one.
     */
    private Bitmap placeholderBitmap;
    private Bitmap liveBitmap;
    private Bitmap staticBitmap;
    private ThumbCache thumbCache;

    /**
     * Filled by the add methods and walked in insertion order by the notify methods; nulls are
     * refused on add and skipped again on notify.
     */
    private List<KeyPressListener> mKeyListeners;
    private List<ConnectivityListener> connectionListeners;
    private List<LockEnabledListener> settingListeners;
    private List<NewDownloadsListener> downloadListeners;
    private List<DownloadCallback> progressListeners;

    /**
     * Download ids. This class only clears the list, in onDestroy, while MyDownloadReceiver
     * removes an id on complete, cancel or type 4.
     */
    public List<String> pendingIds;

    /**
     * Set in registerReceivers and nulled in unregisterReceivers, so a repeated unregister does
     * nothing.
     */
    private MyDownloadReceiver downloadReceiver;
    private ConnectReceiver connectReceiver;
    private SdcardStateReceiver sdcardStateReceiver;

    public SlidingMenu slidingMenu;

    /**
     * Uses the toLocal action that onCreate and onNewIntent check for, so the activity opens on
     * WallpaperListFragment with argument 1.
     */
    public static void launchToLocal(Context context) {
        Intent intent = new Intent(context, AslHomeActivity.class);
        intent.setAction("com.telrara.screenlocker.AslHomeActivity.toLocal");
        context.startActivity(intent);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, AslHomeActivity.class);
        context.startActivity(intent);
    }

    /**
     * The lists are created here rather than in onCreate, so add and notify calls made before
     * onCreate still find a non-null list.
     */
    public AslHomeActivity() {
        mKeyListeners = new ArrayList<KeyPressListener>();
        connectionListeners = new ArrayList<ConnectivityListener>();
        downloadListeners = new ArrayList<NewDownloadsListener>();
        progressListeners = new ArrayList<DownloadCallback>();
        settingListeners = new ArrayList<LockEnabledListener>();
        pendingIds = new ArrayList<String>();
    }

    /**
     * Only the toLocal action is handled here; a null intent or any other action goes straight to
     * super. Unlike the toLocal path in onCreate, HomeFragment.resetToHome is not called first.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        LogUtil.logInfoCall(this, "onNewIntent");
        if (intent != null) {
            String action = intent.getAction();
            if (action != null && action.equals("com.telrara.screenlocker.AslHomeActivity.toLocal")) {
                openedToLocal = true;
                WallpaperListFragment.show(AslHomeActivity.this, 1);
            }
        }
        super.onNewIntent(intent);
    }

    /**
     * Order matters here: Crashlytics starts right after super, the analytics channel is set
     * before any MobclickAgent call, and the launcher override of ServerUrls runs before
     * ServerUrls.init.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Crashlytics.start(this);
        LogUtil.logInfoCall(this, "onCreate");

        String channelName = SettingsUtil.getChannel(this);
        AnalyticsConfig.setChannel(channelName);

        Intent intent = getIntent();
        // Debug mode comes from a boolean extra that defaults to false; log level 3 is used in
        // debug mode and 8 otherwise.
        GlobalFlags.debugMode = intent.getBooleanExtra("debugMode", false);
        LogUtil.setLevel(GlobalFlags.debugMode ? 3 : 8);
        SplashUtil.setDebugMode(this, GlobalFlags.debugMode);
        //init realm according to launcher
        String launcher = intent.getStringExtra("launcher");
        // A launcher extra of "test" or "release" replaces the service and live-image base URLs.
        // Any other value, or no extra, keeps the current ones.
        if (launcher != null) {
            if (launcher.equals("test")) {
                ServerUrls.serviceUrl = "http://test.service.lock.example:8888/";
                ServerUrls.liveImageBaseUrl = "http://service.lock.example/live/image?test=true&";
            } else if (launcher.equals("release")) {
                ServerUrls.serviceUrl = ServerUrls.serviceBaseUrl;
                ServerUrls.liveImageBaseUrl = ServerUrls.liveImageUrl;
            }
        }

        LogUtil.logInfoMessage(this, "onCreate", "Const.URL.REALM = " + ServerUrls.serviceUrl);
        ServerUrls.init();
        LogUtil.setLevel(!GlobalFlags.debugMode ? 8 : 3);
        SplashUtil.setDebugMode(this, GlobalFlags.debugMode);

        // The lock service is started here only when the locker switch is already on.
        if (SplashUtil.isLockerEnabled(this)) {
            SlService.start(this);
        }

        MobclickAgent.setDebugMode(false);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.updateOnlineConfig(this);
        checkUpdate();

        initManagers();
        registerReceivers();

        setContentView(R.layout.sliding_menu_frame);
        setBehindContentView(R.layout.slidingmenu_content);

        // These sizes feed the column and width helpers, and itemWidth is also the image size
        // requested by both fetchers.
        itemWidth = getResources().getDimensionPixelSize(R.dimen.home_item_width);
        itemSpacing = getResources().getDimensionPixelSize(R.dimen.home_item_spacing);
        sideMargin = getResources().getDimensionPixelSize(R.dimen.home_side_margin);
        staticItemSpacing = getResources().getDimensionPixelSize(R.dimen.home_static_item_spacing);

        // The settings drawer fragment goes into sliding_menu_frame; commit is asynchronous, so
        // the fragment is attached on a later pass of the main thread.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.sliding_menu_frame, new SettingsDrawerFragment());
        ft.commit();

        configureSlidingMenu();

        String action = intent.getAction();
        LogUtil.logInfoMessage(this, "onCreate", "action = " + action);

        if (action != null) {
            // The id extra names a package zip and from is only logged.
            if (action.equals("com.telrara.screenlocker.THIRD_START")) {

                String filename = intent.getStringExtra("id");
                String from = intent.getStringExtra("from");

                // The id must be one bare file name. An empty id, or one holding a separator, is
                // replaced by a fixed name so the lookup below stays inside localDirPath. For
                // example, "a/b" is rejected, while "abc" passes and is looked up as
                // localDirPath/abc.zip.
                if (filename == null || filename.length() == 0
                        || filename.contains("/") || filename.contains(File.separator)
                        || !new File(filename).getName().equals(filename)) {
                    filename = "not found folder";
                }

                LogUtil.logInfoMessage(this, "onCreate", "id = " + filename + ", from = " + from);

                // Pending packages are imported first, so one just dropped into the third-party
                // folder is found by the existence check below.
                importDownloadedPackages();

                // When the zip exists it is applied with type 0 and the activity finishes at once,
                // skipping home and the start-up tasks; otherwise control falls through to the
                // normal home start.
                if (new File(StoragePaths.localDirPath, filename + ".zip").exists()) {
                    LogUtil.logInfoMessage(this, "onCreate", "file exists");
                    applyLocalPackage(filename, 0);
                    finish();
                    return;
                }
            } else if (action.equals("com.telrara.screenlocker.AslHomeActivity.toLocal")) {
                // This path also returns early, so checkStorageSpace, startStatisticsTasks and
                // reportSwitchStates do not run.
                openedToLocal = true;
                HomeFragment.resetToHome(this);
                WallpaperListFragment.show(this, 1);
                return;
            }
        }

        HomeFragment.resetToHome(this);

        checkStorageSpace();
        startStatisticsTasks();
        reportSwitchStates();
    }

    /**
     * When SettingsUtil.hasEnoughSpace reports too little room under externalRootPath, a
     * cancelable SettingsDialog is built with a neutral button handled by StorageWarningListener.
     */
    public void checkStorageSpace() {

        // 52428800 bytes = 50MB
        if (!SettingsUtil.hasEnoughSpace(new File(StoragePaths.externalRootPath), 52428800)) {
            final SettingsDialog dialog = new SettingsDialog(this, getString(R.string.alert_title), getString(R.string.alert_no_storage));
            dialog.setCancelable(true);
            dialog.setNeutralButton(getString(R.string.usage_show), new StorageWarningListener(this, dialog));
        }
    }

    /**
     * EasyTracker.activityStart here pairs with activityStop in onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    /**
     * MobclickAgent.onResume here pairs with MobclickAgent.onPause in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.logInfoCall(this, "onResume");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.logInfoCall(this, "onPause");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        LogUtil.logInfoCall(this, "onStop");
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    /**
     * Receivers are unregistered first, so no broadcast reaches the notify methods during
     * teardown. The shared database helper is closed last, just before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        LogUtil.logInfoCall(this, "onDestroy");
        pendingIds.clear();
        unregisterReceivers();
        DownloadServiceHelper.stopServiceIfIdle(this);
        recycleBitmaps();
        releaseFetchers();
        AppDbHelper.closeInstance();
        super.onDestroy();
    }

    /**
     * Sets the drawer's shadow, fade, touch mode and how much of the content stays visible.
     */
    private void configureSlidingMenu() {

        slidingMenu = getSlidingMenu();
        slidingMenu.setShadowWidth(50);
        slidingMenu.setShadowDrawable(R.drawable.slidingmenu_shadow);

        float density = DisplayUtil.getDensity(this);

        // Each term is truncated to int separately. A screen width of 1080 with density 3 gives
        // 360 - 63 = 297 as the behind offset.
        int rightOffset = (int) (DisplayUtil.getScreenWidth(this) / density) - (int) (190 / density);
        slidingMenu.setBehindOffset(rightOffset);

        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
    }

    /**
     * Called from onCreate before importDownloadedPackages, which uses wallpaperDao and
     * thirdStartDao directly rather than through the getters.
     */
    private void initManagers() {
        wallpaperDao = new WallpaperDao(this);
        mKvDb = new KeyValueDao(this);
        thirdStartDao = new ThirdStartDao(this);
        staticWallpaperDao = new StaticWallpaperDao(this);
        interestDao = new InterestDao(this);
    }

    /**
     * Lazy getter: it builds the DAO on first use if the field is null and returns the same
     * instance after that; the other DAO getters work the same way.
     */
    public WallpaperDao getWallpaperDao() {
        if(wallpaperDao == null) {
            wallpaperDao = new WallpaperDao(this);
        }
        return wallpaperDao;
    }

    public StaticWallpaperDao getStaticWallpaperDao() {
        if(staticWallpaperDao == null) {
            staticWallpaperDao = new StaticWallpaperDao(this);
        }
        return staticWallpaperDao;
    }

    public InterestDao getInterestDao() {
        if (interestDao == null) {
            interestDao = new InterestDao(this);
        }
        return interestDao;
    }

    public KeyValueDao getKvDb() {
        if (mKvDb == null) {
            mKvDb = new KeyValueDao(this);
        }
        return mKvDb;
    }

    /**
     * Built on first call with itemWidth as its size, the live mask as loading image and the
     * shared thumbnail cache. releaseFetchers closes it and nulls the field, so the next call
     * builds a new one.
     */
    public ImageLoader getLiveFetcher() {
        if (liveFetcher == null) {
            LogUtil.logInfoMessage(this, "getLiveFetcher", "create live fetcher");
            liveFetcher = new ImageLoader(this, itemWidth, StoragePaths.HTTP);
            liveFetcher.setLoadingImage(getLiveBitmap());
            liveFetcher.setImageCache(getThumbCache());
        }
        return liveFetcher;
    }

    /**
     * Like getLiveFetcher, but it reads from shttpCacheDirPath, passes true as an extra flag and
     * uses the static mask as loading image.
     */
    public ImageLoader getStaticFetcher() {
        if (staticFetcher == null) {
            LogUtil.logInfoMessage(this, "getStaticFetcher", "create static fetcher");
            staticFetcher = new ImageLoader(this, itemWidth, StoragePaths.shttpCacheDirPath, true);
            staticFetcher.setLoadingImage(getStaticBitmap());
            staticFetcher.setImageCache(getThumbCache());
        }
        return staticFetcher;
    }

    /**
     * Number of items that fit across the screen. With width 1080 and 300 + 20 + 10 per item, 1080
     * / 330 gives 3. Both operands are int, so the division already truncates before Math.floor.
     */
    public int getNumColumns() {
        return (int) Math.floor(DisplayUtil.getScreenWidth(this) / (itemWidth + itemSpacing + sideMargin));
    }

    /**
     * This is the reverse of getNumColumns: it splits the screen into numCols slots and takes
     * spacing and margin off each. With 1080, 3 columns, 20 and 10, it gives 360 - 30 = 330. A
     * numCols of 0 throws ArithmeticException.
     */
    public int computeItemWidth(int numCols) {
        return (DisplayUtil.getScreenWidth(this) / numCols) - itemSpacing - sideMargin;
    }

    /**
     * The same column count as getNumColumns, but with staticItemSpacing in place of itemSpacing.
     */
    public int getStaticNumColumns() {
        return (int) Math.floor(DisplayUtil.getScreenWidth(this) / (itemWidth + staticItemSpacing + sideMargin));
    }

    /**
     * The same width as computeItemWidth, but with staticItemSpacing; numCols must be above 0 here
     * too.
     */
    public int computeStaticItemWidth(int numCols) {
        return (DisplayUtil.getScreenWidth(this) / numCols) - staticItemSpacing - sideMargin;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    /**
     * Decodes the resource on first use or after recycleBitmaps, so a recycled bitmap is never
     * handed out; the two getters below do the same.
     */
    public Bitmap getPlaceholderBitmap() {
        if (placeholderBitmap == null || placeholderBitmap.isRecycled()) {
            placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.live_placeholder);
        }
        return placeholderBitmap;
    }

    public Bitmap getLiveBitmap() {
        if (liveBitmap == null || liveBitmap.isRecycled()) {
            liveBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_head_mask);
        }
        return liveBitmap;
    }

    public Bitmap getStaticBitmap() {
        if (staticBitmap == null || staticBitmap.isRecycled()) {
            staticBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_mask_card);
        }
        return staticBitmap;
    }

    /**
     * A single cache under cacheDirPath/thumbs, with a memory-cache share of 0.1. It is obtained
     * through the support fragment manager and shared by both fetchers.
     */
    public ThumbCache getThumbCache() {
        if (thumbCache == null) {
            ThumbCacheConfig config = new ThumbCacheConfig(this, new File(StoragePaths.cacheDirPath, "thumbs"));
            config.setMemCacheSizePercent(0.1f);
            thumbCache = ThumbCache.getInstance(getSupportFragmentManager(), config);
        }
        return thumbCache;
    }

    /**
     * Recycles the three masks but keeps the references; the getters see isRecycled and decode
     * again.
     */
    public void recycleBitmaps() {
        if (liveBitmap != null && !liveBitmap.isRecycled()) {
            liveBitmap.recycle();
        }
        if (staticBitmap != null && !staticBitmap.isRecycled()) {
            staticBitmap.recycle();
        }
        if (placeholderBitmap != null && !placeholderBitmap.isRecycled()) {
            placeholderBitmap.recycle();
        }
    }

    /**
     * Closes both loaders and clears the thumbnail cache, then nulls the fields so the lazy
     * getters start over.
     */
    public void releaseFetchers() {
        if (liveFetcher != null) {
            liveFetcher.close();
            liveFetcher = null;
        }
        if (staticFetcher != null) {
            staticFetcher.close();
            staticFetcher = null;
        }
        if (thumbCache != null) {
            thumbCache.clearCache();
            thumbCache = null;
        }
    }

    /**
     * Null listeners are ignored. A listener added twice is stored twice and gets each event
     * twice, and one remove call drops only its first occurrence; the other add and remove pairs
     * behave the same way.
     */
    public void addProgressListener(DownloadCallback callback) {
        if (callback == null) {
            return;
        }
        progressListeners.add(callback);
    }

    public void removeProgressListener(DownloadCallback callback) {
        progressListeners.remove(callback);
    }

    public void addKeyListener(KeyPressListener listener) {
        if (listener == null) {
            return;
        }
        mKeyListeners.add(listener);
    }

    public void removeKeyListener(KeyPressListener listener) {
        mKeyListeners.remove(listener);
    }

    public void addConnectionListener(ConnectivityListener receiver) {
        if (receiver == null) {
            return;
        }
        connectionListeners.add(receiver);
    }

    public void removeConnectionListener(ConnectivityListener receiver) {
        connectionListeners.remove(receiver);
    }

    public void addDownloadListener(NewDownloadsListener listener) {
        if (listener == null) {
            return;
        }
        downloadListeners.add(listener);
    }

    public void removeDownloadListener(NewDownloadsListener listener) {
        downloadListeners.remove(listener);
    }

    public void addSettingListener(LockEnabledListener listener) {
        if (listener == null) {
            return;
        }
        settingListeners.add(listener);
    }

    public void removeSettingListener(LockEnabledListener listener) {
        settingListeners.remove(listener);
    }

    /**
     * MyDownloadReceiver calls these package-private fan-outs. A listener must not add or remove
     * progress listeners inside its callback, or the for-each loop throws
     * ConcurrentModificationException.
     */
    final void notifyDownloadProgress(String id, int progress) {
        for (DownloadCallback receiver : progressListeners) {
            if (receiver != null) {
                receiver.onProgress(id, progress);
            }
        }
    }

    final void notifyDownloadFinished(String id) {
        for (DownloadCallback receiver : progressListeners) {
            if (receiver != null) {
                receiver.onComplete(id);
            }
        }
    }

    /**
     * A cancel reaches listeners as onPause, and a continue as onStart.
     */
    final void notifyDownloadCancelled(String id) {
        for (DownloadCallback receiver : progressListeners) {
            if (receiver != null) {
                receiver.onPause(id);
            }
        }
    }

    final void notifyDownloadContinued(String id) {
        for (DownloadCallback receiver : progressListeners) {
            if (receiver != null) {
                receiver.onStart(id);
            }
        }
    }

    final void notifyDownloadError(String id) {
        for (DownloadCallback receiver : progressListeners) {
            if (receiver != null) {
                receiver.onError(id);
            }
        }
    }

    /**
     * The first listener whose onBackPressed returns true consumes the event and later ones are
     * not asked. False means no listener handled it.
     */
    private boolean notifyBackPressed() {
        for (KeyPressListener listener : mKeyListeners) {
            if (listener != null) {
                if (listener.onBackPressed())
                    return true;
            }
        }
        return false;
    }

    /**
     * Works like notifyBackPressed: the first listener returning true from onMenuPressed stops the
     * walk.
     */
    private boolean dispatchMenuKey() {
        for (KeyPressListener listener : mKeyListeners) {
            if (listener != null) {
                if (listener.onMenuPressed())
                    return true;
            }
        }
        return false;
    }

    /**
     * ConnectReceiver calls this and notifyDisconnected on each connectivity broadcast.
     */
    final void notifyConnected() {
        for (ConnectivityListener connectionReceiver : connectionListeners) {
            if (connectionReceiver != null) {
                connectionReceiver.onConnected();
            }
        }
    }

    final void notifyDisconnected() {
        for (ConnectivityListener connectionReceiver : connectionListeners) {
            if (connectionReceiver != null) {
                connectionReceiver.onDisconnected();
            }
        }
    }

    private void notifyNewDownloadsChanged() {
        for (NewDownloadsListener listener : downloadListeners) {
            if (listener != null) {
                listener.onNewDownloadsChanged();
            }
        }
    }

    private void notifyNewDownloadsCleared() {
        for (NewDownloadsListener listener : downloadListeners) {
            if (listener != null) {
                listener.onNewDownloadsCleared();
            }
        }
    }

    private void notifySettingChanged(boolean isActive) {
        for (LockEnabledListener listener : settingListeners) {
            if (listener != null) {
                listener.onLockEnabledChanged(isActive);
            }
        }
    }

    /**
     * Read-modify-write of a stored counter: a stored 2 becomes 3, and a missing key counts as 0.
     * Download listeners are then told the count changed.
     */
    public void incrementNewDownloaded() {
        PreferenceHelper.putInt(this, "newDownloaded",
                PreferenceHelper.getInt(this, "newDownloaded", 0) + 1);
        notifyNewDownloadsChanged();
    }

    public void incrementNewStaticDownloaded() {
        PreferenceHelper.putInt(this, "newStaticDownloaded",
                PreferenceHelper.getInt(this, "newStaticDownloaded", 0) + 1);
        notifyNewDownloadsChanged();
    }

    /**
     * Resets the counter to 0 and sends the cleared event, not the changed one.
     */
    public void clearNewDownloaded() {
        PreferenceHelper.putInt(this, "newDownloaded", 0);
        notifyNewDownloadsCleared();
    }

    public void clearNewStaticDownloaded() {
        PreferenceHelper.putInt(this, "newStaticDownloaded", 0);
        notifyNewDownloadsCleared();
    }

    /**
     * A missing zip, or a package that AppInfoUtils says needs a newer app, only shows a toast.
     * Otherwise the path and type are stored, the locker is switched on in mode 0 with relock
     * pending, the service reloads, setting listeners hear true and the lock screen is shown
     * again. Types 1 and 2 tag the analytics event as fun and interest; any other type sends it
     * without a type.
     */
    public void applyLocalPackage(String id, int type) {
        String path = FileNameUtils.getZipPath(id);
        File file = new File(path);
        if (!file.exists()) {
            Toast.makeText(AslHomeActivity.this, "资源不存在", Toast.LENGTH_SHORT).show();
        } else {
            if (!AppInfoUtils.isLocalVersionUpToDate(AslHomeActivity.this, path)) {
                Toast.makeText(AslHomeActivity.this, "需要升级客户端才能使用哦", Toast.LENGTH_SHORT).show();
            } else {
                // The stored values and flags are written before the service reload and relock
                // calls that follow.
                getKvDb().save("aslPath", path);
                getKvDb().save("aslType", String.valueOf(type));
                SplashUtil.setLockerEnabled(AslHomeActivity.this, true);
                SplashUtil.setLockMode(AslHomeActivity.this, 0);
                SplashUtil.setRelockPending(AslHomeActivity.this, true);
                SlService.reload(this);
                notifySettingChanged(true);
                LogUtil.logErrorMessage(AslHomeActivity.this, "Home应用", "type=" + type);
                SlActivity.relock(AslHomeActivity.this);

                HashMap<String, String> params = new HashMap<String, String>();
                if(type == 1) {
                    params.put("type", "fun");
                } else if(type == 2) {
                    params.put("type", "interest");
                }
                MobclickAgent.onEvent(AslHomeActivity.this, "event_apply", params);
            }
        }
    }

    /**
     * If copying the picture fails, only a warning is logged. On success, aslPath points at the
     * static wallpaper folder, the id is kept as aslStaticBg, aslType is 0 and lock mode is 1.
     * Then the same reload, notify and relock steps as applyLocalPackage run, plus a static
     * background reload.
     */
    public void applyStaticBackground(String id, String picPath) {
        boolean result = FileUtils.setStaticBackground(AslHomeActivity.this, "static", picPath);
        if (!result) {
            LogUtil.logWarnMessage(AslHomeActivity.this, "setStaticBackground", "failed to copy file:" + picPath);
        } else {
            getKvDb().save("aslPath", StoragePaths.staticWallpaperDirPath);
            getKvDb().save("aslStaticBg", id);
            getKvDb().save("aslType", String.valueOf(0));
            SplashUtil.setLockerEnabled(AslHomeActivity.this, true);
            SplashUtil.setLockMode(AslHomeActivity.this, 1);
            SplashUtil.setRelockPending(AslHomeActivity.this, true);
            SlService.reload(this);
            SlService.reloadStaticBackground(this);
            notifySettingChanged(true);
            SlActivity.relock(AslHomeActivity.this);
            AnalysisPrefs.addEvent(AslHomeActivity.this, "sapply", id);

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("type", "static");
            MobclickAgent.onEvent(AslHomeActivity.this, "event_apply", params);
        }
    }

    /**
     * The menu key never reaches super; the result is whatever dispatchMenuKey returns, which is
     * false when no listener handled it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return dispatchMenuKey();
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        // let the registered listeners handle the back press event
        if (!notifyBackPressed()) {
            super.onBackPressed();
        }
    }

    private void checkUpdate() {
        UmengUpdateAgent.update(this);
    }

    /**
     * The download service is started by its action alone (DownloadServiceHelper, the delete
     * tasks); such an intent is given this app's package, as Android 5 and later only start
     * services by explicit intents.
     */
    @Override
    public ComponentName startService(Intent service) {
        if (service.getComponent() == null && service.getPackage() == null) {
            service.setPackage(getPackageName());
        }
        return super.startService(service);
    }

    /**
     * Builds a cancelable exit dialog whose positive and negative buttons are handled by
     * ExitConfirmListener and ExitCancelListener.
     */
    public void exit() {
        SettingsDialog dialog = new SettingsDialog(this, getString(R.string.alert_title), getString(R.string.alert_exit));
        dialog.setCancelable(true);
        dialog.setPositiveButton(getString(R.string.exit_now), new ExitConfirmListener(this, dialog));
        dialog.setNegativeButton(getString(R.string.exit_cancel), new ExitCancelListener(this, dialog));
    }

    /**
     * Registers three receivers for the activity's lifetime, matched by unregisterReceivers in
     * onDestroy. The download receiver listens on the custom action that MyDownloadReceiver checks
     * for.
     */
    private void registerReceivers() {
        downloadReceiver = new MyDownloadReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.telrara.screenlocker.AslHomeActivity");
        registerReceiver(downloadReceiver, filter);

        connectReceiver = new ConnectReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectReceiver, intentFilter);

        sdcardStateReceiver = new SdcardStateReceiver(this);
        IntentFilter sdcardFilter = new IntentFilter();
        sdcardFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        sdcardFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        sdcardFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        sdcardFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        // Media broadcasts carry a file: URI, so without this data scheme the filter would match
        // none of them.
        sdcardFilter.addDataScheme("file");
        registerReceiver(sdcardStateReceiver, sdcardFilter);
    }

    private void unregisterReceivers() {
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }

        if (connectReceiver != null) {
            unregisterReceiver(connectReceiver);
            connectReceiver = null;
        }

        if (sdcardStateReceiver != null) {
            unregisterReceiver(sdcardStateReceiver);
            sdcardStateReceiver = null;
        }
    }

    /**
     * Shows the alert_offline toast and returns false when StorageValidator rejects the storage;
     * otherwise it returns true.
     */
    final boolean ensureStorageReady() {
        if (!StorageValidator.isValid()) {
            Toast.makeText(AslHomeActivity.this, R.string.alert_offline, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Passes source and target to ZipUtils.unzip, then deletes the source if it still exists. The
     * result of unzip is not checked before the delete.
     */
    final void moveDownloadedFile(String id, String sourcePath, String targetPath) {
        ZipUtils.unzip(sourcePath, targetPath);
        File oldFile = new File(sourcePath);
        if (oldFile.exists()) {
            oldFile.delete();
        }
    }

    /**
     * Any exception from creating or starting StartupInitializer is logged and swallowed, so
     * onCreate carries on.
     */
    private void startStatisticsTasks() {
        int channelId = ChannelProvider.getInstance().getChannelId(this);
        try {
            StartupInitializer adInitializer = new StartupInitializer(this, channelId);
            adInitializer.startComponents();
        } catch (Exception e) {
            LogUtil.logWarnCall(e, "AslHomeActivity");
        }
    }

    /**
     * Unlock types 0, 1 and 2 map to slide, pattern and digit, and any other value gives an empty
     * string. The question counts as set only when it is non-null and non-empty.
     */
    private void reportSwitchStates() {
        boolean locker = SplashUtil.isLockerEnabled(AslHomeActivity.this);
        String password = "";
        switch (SplashUtil.getUnlockType(AslHomeActivity.this)) {
        case 0:
            password = "slide";
            break;
        case 1:
            password = "pattern";
            break;
        case 2:
            password = "digit";
            break;
        }
        String question = SplashUtil.getQuestion(AslHomeActivity.this);
        boolean hasQuestion = question != null && question.length() > 0;
        boolean onekey = AslSettingActivity.isForceScreenEnabled(AslHomeActivity.this);
        boolean vibration = SplashUtil.isVibrateEnabled(AslHomeActivity.this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("locker", String.valueOf(locker));
        params.put("unlock_type", password);
        params.put("question", String.valueOf(hasQuestion));
        params.put("onekey", String.valueOf(onekey));
        params.put("vibrate", String.valueOf(vibration));
        MobclickAgent.onEvent(this, "switch", params);
    }

    /**
     * Moves each file in the third-party folder into localDirPath as <id>.zip, in the order
     * FileUtils.sortByLastModified returns, and records new ids. Each file is deleted at the end
     * of its turn.
     */
    private void importDownloadedPackages() {
        File thirdPartyDir = new File(StoragePaths.thirdPartyDirPath);
        if (thirdPartyDir.exists()) {
            File[] files = FileUtils.sortByLastModified(thirdPartyDir.listFiles());
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                String name = file.getName();
                // The id comes from the part of the name before an underscore. A file that yields
                // an empty id or name is skipped, but it is still deleted below.
                String id = FileNameUtils.getPrefixBeforeUnderscore(name);
                String extractedName = FileNameUtils.getName(name);
                if (id.length() > 0 && extractedName.length() > 0) {

                    moveDownloadedFile(id,
                            StoragePaths.thirdPartyDirPath + File.separator + name,
                            StoragePaths.localDirPath + File.separator + id + ".zip");

                    // Records are only created for ids not yet in wallpaperDao. The image download
                    // starts only when the tracker has no entry for the id either.
                    if (!wallpaperDao.exists(id)) {
                        wallpaperDao.save(id, extractedName, null, null, null, 0, 0, null);
                        if (!thirdStartDao.hasContent(id)) {
                            thirdStartDao.insertCid(id);
                            new DownloadImageTask(AslHomeActivity.this, id, extractedName, wallpaperDao).execute();
                        }
                    }
                }
                // Runs for every file. For one that was imported, moveDownloadedFile has normally
                // removed it already.
                file.delete();
            }
        }
    }


    /**
     * Request 1001 with RESULT_OK turns the locker off and tells setting listeners false; other
     * codes and results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 1001:
                SplashUtil.setLockerEnabled(AslHomeActivity.this, false);
                notifySettingChanged(false);
                break;
            }
        }
    }
}
