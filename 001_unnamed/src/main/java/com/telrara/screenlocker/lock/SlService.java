/*
 * Runs the lock screen in the background. Static helpers turn callers' requests into numbered
 * commands, delivered straight to the live instance or, when none exists, by starting the service
 * with the number as an extra, and executeCommand dispatches them. The commands track
 * lockerStatus, the relocking flag and the system keyguard lock, and decide when the lock activity
 * is brought back. The service also receives the Director's surface callbacks, where it hands over
 * the texture-check flag and, when firstSurfaceChanged is set, loads the stored lwp path on the GL
 * thread. Screen on and off timestamps and a delayed handler message apply the lock delay.
 */
package com.telrara.screenlocker.lock;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.telrara.screenlocker.AslNative;
import com.telrara.screenlocker.AslSettingActivity;
import com.telrara.screenlocker.R;
import com.telrara.screenlocker.utils.LogUtil;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Director.IDirectorLifecycleListener;

import java.io.File;

import unnamed.AndroidVersion;
import unnamed.AppPrefs;
import unnamed.KeyValueDao;
import unnamed.LockTimerHandler;
import unnamed.PackageQuery;
import unnamed.LwpLoadRunnable;
import unnamed.StaticWallpaperDao;
import unnamed.StoragePaths;
import unnamed.SystemEventReceiver;
import unnamed.WallpaperController;
import unnamed.WallpaperDao;

public class SlService extends Service implements IDirectorLifecycleListener {
    private final static String TAG = SlService.class.getSimpleName();
    /**
     * Set first thing in onCreate and cleared last in onDestroy. sendCommand runs a command
     * directly only while this is non-null; otherwise it goes through startService.
     */
    private static SlService instance;
    private KeyguardManager keyguardManager;
    /**
     * Null until command 4 creates one, so the disable and reenable helpers do nothing before the
     * lock screen has been created once.
     */
    private KeyguardLock keyguardLock;

    private WallpaperController wallpaperController;

    private Cursor appCursor;
    private Cursor widgetCursor;
    private WallpaperDao appDataSource;

    private StaticWallpaperDao widgetDataSource;

    private Director mDirector;

    private KeyValueDao mKvDb;

    /**
     * 0 after reset or unlock, 1 after resume, and 2 after a pause that followed a resume; a pause
     * from 0 leaves it at 0. Home relocks in states 1 and 2, recent apps only in state 2.
     */
    private int lockerStatus = 0;
    private boolean useSystemKeyguard = true;
    /**
     * Set when a relock starts and cleared by stopRelocking, so repeated home presses within one
     * relock call SlActivity.relock only once.
     */
    private boolean relocking = false;
    /**
     * Set by the boot broadcast and consumed by the next media-mounted one, so only the first
     * mount after boot starts a relock.
     */
    private boolean bootCompleted = false;
    /**
     * Handed to the Director on the next surface change and then cleared, so each request triggers
     * one texture check.
     */
    private boolean needCheckTexture = false;

    /**
     * Compared in onScreenOn against the lock delay preference to decide whether the pending
     * screen-off message is cancelled.
     */
    private long lastScreenOnTime = 0;
    private long lastScreenOffTime = 0;

    /**
     * When true, the next onSurfaceChanged compares the stored path with currentLwpPath and loads
     * it if they differ. It is cleared there after one use.
     */
    private boolean firstSurfaceChanged = true;

    /**
     * The directory last handed to runLwp, or the default path after a fallback; never the file
     * inside that directory.
     */
    private String currentLwpPath = StoragePaths.defaultLwpPath;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new LockTimerHandler(this);
    private BroadcastReceiver mReceiver = new SystemEventReceiver(this);

    static {
        // Runs once when the class loads, before onCreate or any static helper executes.
        AslNative.init();
        LogUtil.setLevel(8);
        LogUtil.setNativeLogLevel(8);
    }

    /**
     * These static methods take a service and forward to its private members, letting other
     * classes read and drive its state without making those members public.
     */
    public static void onHomePressedStatic(SlService service) {
        service.onHomePressed();
    }

    public static void onRecentAppsPressedStatic(SlService service) {
        service.onRecentAppsPressed();
    }

    public static void onScreenOnStatic(SlService service) {
        service.onScreenOn();
    }

    public static void onScreenOffStatic(SlService service) {
        service.onScreenOff();
    }

    public static boolean isRelocking(SlService service) {
        return service.relocking;
    }

    public static int getLockerStatus(SlService service) {
        return service.lockerStatus;
    }

    public static Handler getHandler(SlService service) {
        return service.mHandler;
    }

    public static void updateSystemKeyguard(SlService service) {
        service.resetSystemKeyguard();
    }

    public static void applyLwpPath(SlService service, String path) {
        service.runLwp(path);
    }

    public static String getAppliedLwpPath(SlService service) {
        return service.getAslPath();
    }

    public static String getLoadedLwpPath(SlService service) {
        return service.currentLwpPath;
    }

    public static boolean isSurfaceChangePending(SlService service) {
        return service.firstSurfaceChanged;
    }

    /**
     * The lock screen's lifecycle, told to the service: created and destroyed turn the system
     * keyguard off and back on, started and stopped drive the wallpaper, resumed and paused the
     * locker status and the Director.
     */
    public static void onLockerCreate(SlActivity activity) {
        sendKeyguardOffCommand(activity);
    }

    public static void onLockerStart(SlActivity activity) {
        sendStartWallpaperCommand(activity);
    }

    public static void onLockerResume(SlActivity activity) {
        sendResumeCommand(activity);
    }

    public static void onLockerPause(SlActivity activity) {
        sendPauseCommand(activity);
    }

    public static void onLockerStop(SlActivity activity) {
        sendStopWallpaperCommand(activity);
    }

    public static void onLockerDestroy(SlActivity activity) {
        sendKeyguardRestoreCommand(activity);
    }

    /**
     * Back to status 0, so home and the launcher no longer relock.
     */
    public static void onUnlock(SlActivity activity) {
        sendResetCommand(activity);
    }

    /**
     * The camera opens over the lock: a relock in progress ends, and the status stays, so home
     * from the camera relocks.
     */
    public static void onCameraLaunch(SlActivity activity) {
        sendStopRelockingCommand(activity);
    }

    /**
     * A new wallpaper was applied: the next surface change loads it.
     */
    public static void reload(Context context) {
        sendResetFirstSurfaceCommand(context);
    }

    /**
     * A new static background was applied: the engine checks its textures again.
     */
    public static void reloadStaticBackground(Context context) {
        sendNeedCheckTextureCommand(context);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SlService.class);
        context.startService(intent);
    }

    /**
     * Reports 0 when no service is running, the same value as the unlocked state.
     */
    public static int getCurrentLockerStatus() {
        return instance != null ? instance.lockerStatus : 0;
    }

    /**
     * When the service is not running, startService creates it first; onCreate sets instance, and
     * onStartCommand then reads the command extra. Otherwise the command runs synchronously on the
     * caller's thread.
     */
    public static void sendCommand(Context context, int command) {
        if (instance == null) {
            Intent intent = new Intent(context, SlService.class);
            intent.setAction("com.telrara.screenlocker.action.EXECUTE_COMMAND");
            intent.putExtra("command", command);
            context.startService(intent);
        } else {
            instance.executeCommand(command);
        }
    }

    public static void sendResetCommand(Context context) {
        sendCommand(context, 1);
    }

    public static void sendResumeCommand(Context context) {
        sendCommand(context, 2);
    }

    public static void sendPauseCommand(Context context) {
        sendCommand(context, 3);
    }

    public static void sendKeyguardOffCommand(Context context) {
        sendCommand(context, 4);
    }

    public static void sendKeyguardRestoreCommand(Context context) {
        sendCommand(context, 5);
    }

    public static void sendUserPresentCommand(Context context) {
        sendCommand(context, 8);
    }

    public static void sendCallStateCommand(Context context, int callState) {
        sendCommand(context, 9);
    }

    public static void sendBootCompletedCommand(Context context) {
        sendCommand(context, 10);
    }

    public static void sendMediaMountedCommand(Context context) {
        sendCommand(context, 11);
    }

    public static void sendStopRelockingCommand(Context context) {
        sendCommand(context, 13);
    }

    public static void sendStartWallpaperCommand(Context context) {
        sendCommand(context, 14);
    }

    public static void sendStopWallpaperCommand(Context context) {
        sendCommand(context, 15);
    }

    public static void sendNeedCheckTextureCommand(Context context) {
        sendCommand(context, 16);
    }

    public static void sendResetFirstSurfaceCommand(Context context) {
        sendCommand(context, 17);
    }

    public static void sendReloadDataCommand(Context context) {
        sendCommand(context, 18);
    }

    public static void setForegroundEnabled(boolean yes) {
        if (instance != null) {
            instance.updateForeground(yes);
        }
    }

    /*
     * (non-Javadoc)
     * @see android.app.Service#onBind(android.content.Intent)
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /*
     * (non-Javadoc)
     * @see android.app.Service#onCreate()
     */
    @Override
    public void onCreate() {
        // Assigned first; from here on sendCommand calls executeCommand on this object instead of
        // starting the service.
        instance = this;
        super.onCreate();
        LogUtil.logInfoCall(this, "onCreate");

        // The DAOs must exist before the queries, because the query methods dereference them;
        // reloadData repeats the same three steps.
        initDatabases();
        queryAppCursor();
        queryWidgetCursor();

        wallpaperController = new WallpaperController(this);
        // Director is a shared instance bound to this service's context. The surface and director
        // callbacks below arrive because of the listener added here.
        mDirector = Director.getInstance();
        mDirector.attachContext(this);
        mDirector.setScaleMode(1);
        mDirector.setBaseSize(480, 800);
        mDirector.setDisplayFPS(false);
        mDirector.setDisplayVersion(false);
        mDirector.addLifecycleListener(this);

        // Starts foreground only when the foreground preference is on and the locker is enabled;
        // otherwise it stops foreground.
        updateForeground(AppPrefs.isForegroundEnabled(this));

        // Screen on and off, closed system dialogs and the device policy change go to
        // SystemEventReceiver, which was given this service.
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction("android.app.action.DEVICE_POLICY_MANAGER_STATE_CHANGED");
        filter.setPriority(1000);
        registerReceiver(mReceiver, filter);

        // Fetched last; the keyguard helpers use it only when a later command runs.
        keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
    }

    /*
     * (non-Javadoc)
     * @see android.app.Service#onDestroy()
     */
    @Override
    public void onDestroy() {
        LogUtil.logInfoCall(this, "onDestroy");

        // stop foreground
        stopForeground(true);

        // Unregistered before the Director ends. Once instance is cleared below, sendCommand
        // starts the service again instead of calling into this one.
        unregisterReceiver(mReceiver);
        super.onDestroy();
        if (mDirector != null) {
            mDirector.end();
        }
        instance = null;
    }

    /*
     * (non-Javadoc)
     * @see android.app.Service#onStartCommand(android.content.Intent, int, int)
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A START_STICKY restart may deliver a null intent, and a plain start() has no action;
        // both are ignored here.
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                if ("com.telrara.screenlocker.action.EXECUTE_COMMAND".equals(action)) {
                    // A missing extra reads as 0, which executeCommand's default branch ignores.
                    int command = intent.getIntExtra("command", 0);
                    executeCommand(command);
                }
            }
        }
        return START_STICKY;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void updateForeground(boolean yes) {
        // For example, with the locker disabled updateForeground(true) does nothing, while
        // updateForeground(false) always stops foreground.
        if (yes) {
            // start foreground
            if (AppPrefs.isLockerEnabled(this) && AppPrefs.isForegroundEnabled(this)) {
                startForeground(123, buildForegroundNotification(this));
            }
        } else {
            // stop foreground
            stopForeground(true);
        }
    }

    private Notification buildForegroundNotification(Context context) {
        String tickerText = context.getResources().getString(R.string.notification_tickerText);
        String titleText = context.getResources().getString(R.string.notification_titleText);
        String contentText = context.getResources().getString(R.string.notification_contentText);
        Intent intent = new Intent(context, AslSettingActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 101, intent, 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // Below API 18 only the priority is set, so the notification carries no icon, texts or
        // content intent. Below API 16 neither block runs.
        if (AndroidVersion.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR2)) {
            builder.setSmallIcon(R.drawable.ic_launcher).setContentIntent(pendingIntent).setTicker(tickerText)
                    .setContentTitle(titleText).setContentText(contentText);
        }
        if (AndroidVersion.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN)) {
            builder.setPriority(NotificationCompat.PRIORITY_MIN);
        }
        Notification notification = builder.build();
        // The assignment replaces any flags the builder set rather than adding to them.
        notification.flags = Notification.FLAG_FOREGROUND_SERVICE;
        return notification;
    }

    private void stopWallpaper() {
        wallpaperController.stop();
    }

    private void startWallpaper() {
        wallpaperController.start();
    }

    /**
     * The numbers match the send helpers above. 6, 7 and 12 have no named send helper, so a caller
     * must pass the raw number to sendCommand. Unknown numbers, including 0, are ignored.
     */
    private void executeCommand(int command) {
        switch (command) {
            case 1:
                resetLocker();
                break;
            case 2:
                resumeLocker();
                break;
            case 3:
                pauseLocker();
                break;
            case 4:
                turnOffSystemKeyguard();
                break;
            case 5:
                restoreSystemKeyguard();
                break;
            case 6:
                onHomePressed();
                break;
            case 7:
                onRecentAppsPressed();
                break;
            case 8:
                onUserPresent();
                break;
            case 9:
                onCallStateChanged();
                break;
            case 10:
                onBootCompleted();
                break;
            case 11:
                onMediaMounted();
                break;
            case 12:
                startRelocking();
                break;
            case 13:
                stopRelocking();
                break;
            case 14:
                startWallpaper();
                break;
            case 15:
                stopWallpaper();
                break;
            case 16:
                setNeedCheckTexture();
                break;
            case 17:
                resetFirstSurfaceChanged();
                break;
            case 18:
                reloadData();
                break;
            default:
                break;
        }
    }

    /**
     * Reenabling the old lock before creating a new one means this service holds only one
     * disabling lock at a time. The new lock then disables the system keyguard at once.
     */
    private void replaceKeyguardLock() {
        if (keyguardLock != null) {
            keyguardLock.reenableKeyguard();
        }
        keyguardLock = keyguardManager.newKeyguardLock(TAG);
        keyguardLock.disableKeyguard();
    }

    /**
     * Reenabling and then disabling re-applies the current lock. Both halves are skipped while
     * keyguardLock is null or the keyguard manager reports restricted input mode.
     */
    private void resetSystemKeyguard() {
        reenableSystemKeyguard();
        disableSystemKeyguard();
    }

    private void disableSystemKeyguard() {
        if (keyguardLock != null && !keyguardManager.inKeyguardRestrictedInputMode()) {
            keyguardLock.disableKeyguard();
            LogUtil.logErrorMessage(this, "disableSystemKeyguard", "mLock=" + keyguardLock);
        }
    }

    private void reenableSystemKeyguard() {
        if (keyguardLock != null && !keyguardManager.inKeyguardRestrictedInputMode()) {
            keyguardLock.reenableKeyguard();
            LogUtil.logErrorMessage(this, "reenableSystemKeyguard", "mLock=" + keyguardLock);
        }
    }

    /**
     * Status 0 stops home and recent-apps presses from relocking, and any pending message 1 is
     * removed.
     */
    private void resetLocker() {
        lockerStatus = 0;
        stopRelocking();
    }

    /**
     * Ends a relock in progress and restarts Director rendering.
     */
    private void resumeLocker() {
        lockerStatus = 1;
        stopRelocking();
        if (mDirector != null) {
            mDirector.resume();
        }
    }

    /**
     * Only a resumed locker becomes 2; the Director pauses in every case.
     */
    private void pauseLocker() {
        if (lockerStatus == 1) {
            lockerStatus = 2;
        }
        if (mDirector != null) {
            mDirector.pause();
        }
    }

    private void turnOffSystemKeyguard() {
        replaceKeyguardLock();
    }

    private void restoreSystemKeyguard() {
        // With useSystemKeyguard false, the system keyguard stays disabled after the lock activity
        // is destroyed.
        if (useSystemKeyguard) {
            reenableSystemKeyguard();
        }
    }

    private void onHomePressed() {
        LogUtil.logErrorMessage(this, "onHomePressed", "mLockerStatus=" + lockerStatus);
        // Example: status 1 or 2 with shouldSkipRelock false starts a relock. Status 0, after
        // unlock, does nothing whatever the package check says.
        if (lockerStatus != 0) {
            if (!PackageQuery.shouldSkipRelock(this)) {
                startRelocking();
            }
        }
    }

    private void onRecentAppsPressed() {
        LogUtil.logDebugMessage(this, "onRecentAppsPressed", "mLockerStatus=" + lockerStatus);
        // Recent apps relocks only once the lock activity has paused; while it is resumed (status
        // 1) the press is ignored.
        if (lockerStatus == 2) {
            startRelocking();
        }
    }

    private void onUserPresent() {
        LogUtil.logDebugMessage(this, "onUserPresent", "mLockerStatus=" + lockerStatus);
    }

    private void onCallStateChanged() {
        LogUtil.logDebugMessage(this, "onCallStateChanged", "mLockerStatus=" + lockerStatus);
    }

    private void onBootCompleted() {
        LogUtil.logDebugMessage(this, "onBootCompleted", "mLockerStatus=" + lockerStatus);
        bootCompleted = true;
    }

    private void onMediaMounted() {
        LogUtil.logDebugMessage(this, "onMediaMounted", "mLockerStatus=" + lockerStatus);
        if (bootCompleted) {
            // Clearing the flag first means later mounts in the same boot do not relock.
            bootCompleted = false;
            startRelocking();
        }
    }

    private void onScreenOn() {
        LogUtil.logDebugMessage(this, "onScreenOn", "mLockerStatus=" + lockerStatus);
        lastScreenOnTime = System.currentTimeMillis();
        // Example: lock delay 5000 ms, screen off at t and on at t+3000. Since 3000 < 5000,
        // message 2 is removed. At t+8000 nothing is removed. With a delay of 0, a nonnegative gap
        // never removes it.
        if (lastScreenOnTime - lastScreenOffTime < AppPrefs.getLockDelay(this)) {
            LogUtil.logInfoMessage(this, "onScreenOn", "do not lock screen in lock delay");
            mHandler.removeMessages(2);
        } else {
            LogUtil.logInfoMessage(this, "onScreenOn", "will lock screen immediately");
        }
    }

    private void onScreenOff() {
        LogUtil.logErrorMessage(this, "onScreenOff", "mLockerStatus=" + lockerStatus);
        lastScreenOffTime = System.currentTimeMillis();
        // Status 1 means the lock activity was last resumed, so no delayed message 2 is posted. In
        // states 0 and 2 it goes out after the lock delay.
        if (lockerStatus != 1) {
            mHandler.sendEmptyMessageDelayed(2, AppPrefs.getLockDelay(this));
        }
        // Arms the next surface change to reload the lwp only when the relock schedule allows it.
        firstSurfaceChanged = shouldRelock();
    }

    private void startRelocking() {
        LogUtil.logDebugMessage(this, "startRelocking", "mRelocking=" + relocking);
        // A second call during a relock is ignored. The flag clears only through stopRelocking,
        // reached by reset, resume or command 13.
        if (!relocking) {
            PackageQuery.prepareRelock(this);
            SlActivity.relock(this);
            relocking = true;
            // Message 1 goes out five seconds later unless stopRelocking removes it first.
            mHandler.sendEmptyMessageDelayed(1, 5 * 1000);
        }
    }

    private void stopRelocking() {
        LogUtil.logDebugCall(this, "stopRelocking");
        relocking = false;
        mHandler.removeMessages(1);
    }

    private void setNeedCheckTexture() {
        needCheckTexture = true;
    }

    private void resetFirstSurfaceChanged() {
        firstSurfaceChanged = true;
    }

    private void reloadData() {
        initDatabases();
        queryAppCursor();
        queryWidgetCursor();
    }

    /**
     * Each call builds fresh DAOs; the query methods that follow then reassign the cursors.
     */
    public void initDatabases() {
        appDataSource = new WallpaperDao(this);
        widgetDataSource = new StaticWallpaperDao(this);
        mKvDb = new KeyValueDao(this);
    }

    /**
     * Leaves the cursor on its first row when one is returned; a null result stays null.
     */
    private void queryAppCursor() {
        appCursor = appDataSource.queryAll();
        if (appCursor != null) {
            appCursor.moveToFirst();
        }
    }

    private void queryWidgetCursor() {
        widgetCursor = widgetDataSource.queryAll();
        if (widgetCursor != null) {
            widgetCursor.moveToFirst();
        }
    }

    /**
     * The stored path, compared with currentLwpPath in onSurfaceChanged.
     */
    private String getAslPath() {
        return mKvDb.getString("aslPath");
    }

    /**
     * Returns false when the schedule preference is off. Mode 0 always relocks. Modes 1 to 3
     * relock once their interval has passed since the last relock time. Any other mode leaves the
     * interval at 0, so any time after the last relock counts.
     */
    private boolean shouldRelock() {
        boolean onlyIfSet = false;
        if (AppPrefs.isRelockScheduleEnabled(this)) {
            long now = System.currentTimeMillis();
            long last = AppPrefs.getLastRelockTime(this);
            long timeToRelock = 0L;
            int mode = AppPrefs.getRelockMode(this);
            // intervals: half a day, one day, one week
            switch (mode) {
                case 0:
                    return true;
                case 1:
                    timeToRelock = 43200000L;
                    break;
                case 2:
                    timeToRelock = 86400000L;
                    break;
                case 3:
                    timeToRelock = 604800000L;
                    break;
            }
            // Example: mode 1, last relock at L, now L + 13 hours. 13 h exceeds 12 h (43200000
            // ms), so this is true; at L + 11 hours it is false.
            onlyIfSet = now > last + timeToRelock;
        }
        return onlyIfSet;
    }

    private void runLwp(String path) {
        LogUtil.logErrorMessage(this, "runLwp", "current=" + currentLwpPath + ", target=" + path);
        // With external storage not mounted, the default path is loaded, with the third argument
        // true as in the other fallback.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            LogUtil.logWarnMessage(this, "runLwp", "sdcard has not mounted!");
            currentLwpPath = StoragePaths.defaultLwpPath;
            AslNative.runLwp(currentLwpPath, "main", true);
        } else {
            File lwpFile = null;
            // A null or empty path skips the file check and falls into the default branch below.
            if (path != null && path.length() > 0) {
                lwpFile = new File(path, "adklwp.lwp");
            }
            if (lwpFile == null || !lwpFile.exists()) {
                LogUtil.logWarnMessage(this, "runLwp", (lwpFile != null) ? lwpFile.getAbsolutePath() + " not exists!"
                        : "has not set any screen locker!");
                currentLwpPath = StoragePaths.defaultLwpPath;
                AslNative.runLwp(currentLwpPath, "main", true);
            } else {
                // currentLwpPath keeps the directory while the native call gets the full file
                // path, so the directory is what onSurfaceChanged compares.
                currentLwpPath = path;
                LogUtil.logInfoMessage(this, "runLwp", "lwpFile=" + lwpFile.getAbsolutePath());
                AslNative.runLwp(lwpFile.getAbsolutePath(), "main", false);
            }
        }
    }
    
    public void runLwpOnGLThread(String path) {
        if (mDirector != null) {
            // Loading is posted to the Director's GL thread rather than run here; without a
            // Director nothing loads.
            mDirector.runOnGLThread(new LwpLoadRunnable(this, path));
        }
    }

    /*
     * (non-Javadoc)
     * @see com.wiyun.engine.nodes.Director.IDirectorLifecycleListener#onSurfaceCreated()
     */
    @Override
    public void onSurfaceCreated() {
        LogUtil.logDebugCall(this, "onSurfaceCreated");
        // A new surface always gets a texture check. On its first size change it re-compares the
        // stored path and reloads it if needed.
        needCheckTexture = true;
        firstSurfaceChanged = true;
    }

    /*
     * (non-Javadoc)
     * @see com.wiyun.engine.nodes.Director.IDirectorLifecycleListener#onSurfaceChanged(int, int)
     */
    @Override
    public void onSurfaceChanged(int w, int h) {
        LogUtil.logInfoMessage(this, "onSurfaceChanged", "mFirstSurfaceChanged=" + firstSurfaceChanged);
        if (mDirector != null) {
            mDirector.setNeedCheckTexture(needCheckTexture);
            needCheckTexture = false;
        }
        if (firstSurfaceChanged) {
            String path = getAslPath();
            // Example: stored /a and loaded /a skips loading. Stored /b, or nothing stored (null),
            // loads on the GL thread.
            if (path == null || !path.equals(currentLwpPath)) {
                runLwpOnGLThread(path);
            }
            // Cleared even when no load was needed, so later size changes on the same surface skip
            // the check.
            firstSurfaceChanged = false;
        }
    }

    /*
     * (non-Javadoc)
     * @see com.wiyun.engine.nodes.Director.IDirectorLifecycleListener#onSurfaceDestroyed()
     */
    @Override
    public void onSurfaceDestroyed() {
        LogUtil.logDebugCall(this, "onSurfaceDestroyed");
    }

    /*
     * (non-Javadoc)
     * @see com.wiyun.engine.nodes.Director.IDirectorLifecycleListener#onDirectorResumed()
     */
    @Override
    public void onDirectorResumed() {
        LogUtil.logDebugCall(this, "onDirectorResumed");
    }

    /*
     * (non-Javadoc)
     * @see com.wiyun.engine.nodes.Director.IDirectorLifecycleListener#onDirectorPaused()
     */
    @Override
    public void onDirectorPaused() {
        LogUtil.logDebugCall(this, "onDirectorPaused");
    }

    /*
     * (non-Javadoc)
     * @see com.wiyun.engine.nodes.Director.IDirectorLifecycleListener#onDirectorEnded()
     */
    @Override
    public void onDirectorEnded() {
        LogUtil.logDebugCall(this, "onDirectorEnded");
    }

    /*
     * (non-Javadoc)
     * @see
     * com.wiyun.engine.nodes.Director.IDirectorLifecycleListener#onDirectorScreenCaptured(java.lang.String
     * )
     */
    @Override
    public void onDirectorScreenCaptured(String path) {
        LogUtil.logDebugMessage(this, "onDirectorScreenCaptured", "path=" + path);
    }
}
