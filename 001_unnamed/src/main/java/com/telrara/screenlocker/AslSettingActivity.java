/*
 * Runs the screen locker's settings screen. onCreate reads the launch action into launchByLocker,
 * initView binds every row and gives each its own SettingsClickListener, and onResume redraws
 * every switch and status text from AppPrefs and system checks each time the screen returns to the
 * front. Outside classes drive the private update, dialog and launch methods through the static
 * wrappers that take the activity instance. Activity results chain a gallery pick (1001) into a
 * crop (1002) and then a SaveImageTask, which reports back through onImageSaved, where the image
 * is recorded and the home screen opened. A separate plugin package is checked, started, queried
 * through its content provider, or installed from a bundled APK asset.
 */
package com.telrara.screenlocker;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrara.screenlocker.lock.SlService;
import com.telrara.screenlocker.notification.NotificationListener;
import com.telrara.screenlocker.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import unnamed.AndroidVersion;
import unnamed.AppInfoHelper;
import unnamed.AppInfoUtils;
import unnamed.AppPrefs;
import unnamed.BaseActivity;
import unnamed.CancelDialogListener;
import unnamed.CloseDialogListener;
import unnamed.DisableLockCancelListener;
import unnamed.DisableOptionListener;
import unnamed.DismissOnlyListener;
import unnamed.DisplayUtil;
import unnamed.FileCleaner;
import unnamed.FileUtils;
import unnamed.InstallPluginCancelListener;
import unnamed.InstallPluginConfirmListener;
import unnamed.PackageQuery;
import unnamed.PreferenceHelper;
import unnamed.SaveCallback;
import unnamed.SaveImageTask;
import unnamed.SetPasswordListener;
import unnamed.SettingHandler;
import unnamed.SettingsClickListener;
import unnamed.SettingsDialog;
import unnamed.SettingsShortcutListener;
import unnamed.StaticWallpaperDao;
import unnamed.StoragePaths;
import unnamed.ToggleOptionListener;

public class AslSettingActivity extends BaseActivity implements SaveCallback {
    /**
     * Plain handler handed out through getHandler; it is separate from the SettingHandler in the
     * handler field, which is the one onResume posts message 2001 to.
     */
    private final Handler mHandler = new Handler();
    private LinearLayout headerLayout; // 返回按钮

    private RelativeLayout lockerModeLayout; // 锁屏模式
    private TextView lockerModeText; // 锁屏模式text
    private TextView lockerOptionText; // 锁屏选项

    private RelativeLayout lockSwitchLayout; // 锁屏总开关
    private ImageView lockSwitchIcon; // 轮播开关图标
    private TextView lockSwitchText; // 轮播开关文字

    private RelativeLayout unlockModeLayout; // 解锁方式选择界面
    private TextView unlockModeText; // 解锁模式

    private RelativeLayout permissionLayout; // 获取Root权限
    private TextView permissionText; // Root权限文字

    private RelativeLayout serviceLayout; // 轮播服务
    private ImageView serviceIcon; // 轮播服务图标
    private TextView serviceText; // 轮播服务文字

    private RelativeLayout accessibilityLayout; // 辅助服务Layout
    private TextView accessibilityTitleText; // 辅助服务title
    private TextView accessibilityStatusText; // 辅助服务状态

    private RelativeLayout overlayLayout; // 悬浮窗Layout
    private ImageView overlayIcon; // 悬浮窗图标
    private TextView overlayText; // 悬浮窗文字

    private RelativeLayout extraSettingLayout; // 扩展设置Layout

    private RelativeLayout notificationListenerLayout; // 通知监听Layout
    private TextView notificationListenerText; // 通知监听文字

    private ImageView warningIcon; // 悬浮窗图标提示打开

    private RelativeLayout notificationLayout; // 打开esLocker通知
    private ImageView notificationIcon; // esLocker通知图标
    private TextView notificationText; // esLocker通知文字

    private RelativeLayout floatLayout; // esLocker浮动图标开关
    private ImageView floatIcon; // esLocker浮动图标
    private TextView floatText; // esLocker浮动图标文字

    /**
     * True only when the latest intent carried action_launch_by_locker; initView uses it to show
     * or hide the locker mode row. Any other or missing action leaves the previous value, so it
     * starts false.
     */
    private boolean launchByLocker = false;

    /**
     * Created on the first onImageSaved call and reused on later ones.
     */
    public StaticWallpaperDao albumDownloader;

    /**
     * The static wrappers below take the activity instance so code outside the class can reach its
     * private update, dialog and launch methods; each passes its flag through unchanged.
     */
    public static Handler getHandler(AslSettingActivity instance) {
        return instance.mHandler;
    }

    public static void showAlbumPicker(AslSettingActivity instance) {
        instance.pickAlbumImage();
    }

    public static void setOverlayState(AslSettingActivity instance, boolean isResume) {
        instance.updateOverlayIcon(isResume);
    }

    public static void showPluginDialog(AslSettingActivity instance) {
        instance.showDisableForceScreenDialog();
    }

    public static void setLockSwitchState(AslSettingActivity instance, boolean isResume) {
        instance.updateLockSwitch(isResume);
    }

    public static void installPlugin(AslSettingActivity instance) {
        instance.extractAndInstallPlugin();
    }

    public static void setForceScreen(AslSettingActivity instance, boolean isResume) {
        instance.toggleForceScreen(isResume);
    }

    public static void setNotificationState(AslSettingActivity instance, boolean isResume) {
        instance.updateNotificationState(isResume);
    }

    public static void setFloatState(AslSettingActivity instance, boolean isResume) {
        instance.updateFloatState(isResume);
    }

    public static void setServiceState(AslSettingActivity instance, boolean isResume) {
        instance.updateServiceState(isResume);
    }

    public static void startForceScreenApp(AslSettingActivity instance, boolean isResume) {
        instance.launchForceScreenApp(isResume);
    }

    /**
     * Starts the settings screen with the client action, which onCreate or onNewIntent maps to
     * launchByLocker = false, so the locker mode row is hidden.
     */
    public static void startFromClient(Context context) {
        Intent intent = new Intent(context, AslSettingActivity.class);
        intent.setAction("action_launch_by_client"); // 标识从客户端启动
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.logDebugMessage(this, "onActivityResult", "requestCode = " + requestCode + ", resultCode = " + resultCode);
        // Cancelled or failed results are ignored for every request code, so a backed-out gallery
        // pick or crop changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Both 101 and 102 lead on to the unlock mode screen once the earlier step
                // returned RESULT_OK.
                case 101:
                case 102:
                    Intent intent = new Intent(this, AslUnlockModeActivity.class);
                    startActivity(intent);
                    break;
                case 103:
                    // 103 turns the lock off in preferences first, then redraws the switch so the
                    // row matches the stored value.
                    AppPrefs.setLockEnabled(this, false);
                    updateLockSwitch(false);
                    break;
                case 1001:
                    // 1001 is the gallery pick started by pickAlbumImage; the chosen image is
                    // passed on to a crop screen.
                    Uri uri = data.getData();
                    Intent cropIntent = new Intent("com.android.camera.action.CROP");
                    cropIntent.setDataAndType(uri, "image/*");
                    cropIntent.putExtra("crop", "true");
                    // Aspect 768:1280 reduces to 3:5, so the crop box keeps a portrait shape.
                    cropIntent.putExtra("aspectX", 768);
                    cropIntent.putExtra("aspectY", 1280);
                    cropIntent.putExtra("scale", true); // 保持被裁减图片的长宽比例
                    // With return-data false the cropped bitmap is not put in the result intent;
                    // it is written to the temp image URI set below, which is where the 1002 step
                    // reads from.
                    cropIntent.putExtra("return-data", false);
                    // 裁减后图片保存路径
                    cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getTempImageUri());
                    // 去掉人脸识别
                    cropIntent.putExtra("noFaceDetection", true);
                    // The crop result comes back to this same method as 1002 and triggers the save
                    // step.
                    startActivityForResult(cropIntent, 1002);
                    break;
                case 1002:
                    // The task gets this activity as its SaveCallback, so when saving finishes
                    // onImageSaved runs and closes the screen.
                    SaveImageTask task = new SaveImageTask(this);
                    task.execute(this);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.logInfoCall(this, "onCreate");
        setContentView(R.layout.setting);

        if (AppInfoUtils.isMeizuFlyme(this)) {
            AppInfoUtils.hideActionBar(this);
        }

        // 通过判断intent启动来源
        Intent intent = getIntent();
        // The action must be read before initView, because initView sets the locker mode row's
        // visibility from launchByLocker.
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                if (action.equals("action_launch_by_client")) {
                    launchByLocker = false;
                } else if (action.equals("action_launch_by_locker")) {
                    launchByLocker = true;
                }
            }
        }

        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogUtil.logInfoCall(this, "onNewIntent");
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                if (action.equals("action_launch_by_client")) {
                    launchByLocker = false;
                } else if (action.equals("action_launch_by_locker")) {
                    launchByLocker = true;
                }

                // initView runs again only when the new intent has an action, re-binding every
                // view and listener and redrawing the locker mode row for the updated flag.
                initView();
            }
        }
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Queues message 2001 on the SettingHandler 2000 ms after each resume. Every switch below
        // is then redrawn from stored values, so changes made in other screens show when the user
        // comes back.
        handler.sendEmptyMessageDelayed(2001, 2000L);

        boolean hasOverlay = AppPrefs.hasOverlay(this);
        // On API 18 and above the warning icon shows whenever the overlay preference is unset;
        // below API 18 it is always hidden.
        if (AndroidVersion.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR2) && !hasOverlay) {
            warningIcon.setVisibility(View.VISIBLE);
        } else {
            warningIcon.setVisibility(View.GONE);
        }

        /**
         * 轮播总开关
         * */
        updateLockSwitch(AppPrefs.isLockEnabled(this));
        /**
         * 确定解锁模式的文字显示
         * */
        updateUnlockModeText();
        /**
         * 获取ROOT权限
         * */
        updatePermissionText();
        /**
         * 开启辅助服务
         * */
        updateAccessibilityState();
        /**
         * 显示通知开关
         * */
        updateNotificationState(AppPrefs.isNotificationShown(this));
        /**
         * 显示浮动图标开关
         * */
        updateFloatState(AppPrefs.isFloatShown(this));
        /**
         * 轮播服务
         * */
        updateServiceState(AppPrefs.isServiceEnabled(this));

        /**
         * 通知监听
         */
        if (AndroidVersion.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR2)) {
            // Listener status is read only on API 18 and above, matching initView, which hides
            // this row on older versions.
            updateNotificationListenerState();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        // 返回按钮
        headerLayout = (LinearLayout) findViewById(R.id.settings_header_layout);
        // 锁屏模式
        lockerModeLayout = (RelativeLayout) findViewById(R.id.locker_mode_layout);
        lockerModeText = (TextView) findViewById(R.id.locker_mode_text); // 锁屏模式text
        lockerOptionText = (TextView) findViewById(R.id.locker_option_text);
        // 获取按钮Drawable
        float scale = DisplayUtil.getDensity(this);
        // Icon size is 80 dp scaled by density and padding is 8 dp; at density 2.0 that gives 160
        // px icons and 16 px padding.
        int size = (int) (80.0F * scale); // 按钮图标大小
        int padding = (int) (scale * 8.0F);

        Drawable drawable1 = this.getResources().getDrawable(R.drawable.locker_mode_icon);
        // setCompoundDrawables uses the drawable's bounds as given, so setBounds must come first
        // or the top icon would not get this size.
        drawable1.setBounds(0, 0, size, size);
        lockerModeText.setCompoundDrawables(null, drawable1, null, null);
        lockerModeText.setCompoundDrawablePadding(padding);

        Drawable drawable2 = this.getResources().getDrawable(R.drawable.locker_option_icon);
        drawable2.setBounds(0, 0, size, size);
        lockerOptionText.setCompoundDrawables(null, drawable2, null, null);
        lockerOptionText.setCompoundDrawablePadding(padding);

        // The locker mode row is visible only when the screen was opened with the locker action.
        if (launchByLocker) {
            lockerModeLayout.setVisibility(View.VISIBLE);
        } else {
            lockerModeLayout.setVisibility(View.GONE);
        }

        // 轮播开关
        lockSwitchLayout = (RelativeLayout) findViewById(R.id.lock_switch_layout);
        lockSwitchIcon = (ImageView) findViewById(R.id.lock_switch_icon);
        lockSwitchText = (TextView) findViewById(R.id.lock_switch_text);
        // 解锁模式
        unlockModeLayout = (RelativeLayout) findViewById(R.id.unlock_mode_layout);
        unlockModeText = (TextView) findViewById(R.id.unlock_mode_text);
        // 获取Root权限
        permissionLayout = (RelativeLayout) findViewById(R.id.get_root_permission_layout);
        permissionText = (TextView) findViewById(R.id.get_root_permission_text);
        // 轮播服务
        serviceLayout = (RelativeLayout) findViewById(R.id.lock_service_layout);
        serviceIcon = (ImageView) findViewById(R.id.lock_service_icon);
        serviceText = (TextView) findViewById(R.id.lock_service_text);
        // 辅助服务
        accessibilityLayout = (RelativeLayout) findViewById(R.id.accessibility_layout);
        accessibilityTitleText = (TextView) findViewById(R.id.tv_accessibility_title);
        accessibilityStatusText = (TextView) findViewById(R.id.tv_accessibility_status);
        // 悬浮窗
        overlayLayout = (RelativeLayout) findViewById(R.id.overlay_layout);
        overlayIcon = (ImageView) findViewById(R.id.overlay_icon);
        overlayText = (TextView) findViewById(R.id.overlay_text);
        // 扩展设置Layout
        extraSettingLayout = (RelativeLayout) findViewById(R.id.extra_setting_layout);
        // 通知监听
        notificationListenerLayout = (RelativeLayout) findViewById(R.id.notification_listener_layout);
        notificationListenerText = (TextView) findViewById(R.id.notification_listener_text);

        // 悬浮窗提示图标
        warningIcon = (ImageView) findViewById(R.id.setting_locker_option_warning);

        // 通知是否显示
        if (AndroidVersion.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR2)) {
            // The notification listener row is shown and clickable only from API 18 up; older
            // versions hide it and attach no listener.
            notificationListenerLayout.setVisibility(View.VISIBLE);
            notificationListenerLayout.setOnClickListener(new SettingsClickListener(this));
        } else {
            notificationListenerLayout.setVisibility(View.GONE);
        }

        notificationLayout = (RelativeLayout) findViewById(R.id.notification_layout);
        notificationIcon = (ImageView) findViewById(R.id.notification_icon);
        notificationText = (TextView) findViewById(R.id.notification_text);
        // 浮动图标开关
        floatLayout = (RelativeLayout) findViewById(R.id.float_layout);
        floatIcon = (ImageView) findViewById(R.id.float_icon);
        floatText = (TextView) findViewById(R.id.float_text);
        // 添加监听事件
        headerLayout.setOnClickListener(new SettingsClickListener(this));
        lockerModeText.setOnClickListener(new SettingsClickListener(this));
        lockerOptionText.setOnClickListener(new SettingsClickListener(this));
        lockSwitchLayout.setOnClickListener(new SettingsClickListener(this));
        unlockModeLayout.setOnClickListener(new SettingsClickListener(this));
        permissionLayout.setOnClickListener(new SettingsClickListener(this));
        serviceLayout.setOnClickListener(new SettingsClickListener(this));
        accessibilityLayout.setOnClickListener(new SettingsClickListener(this));
        overlayLayout.setOnClickListener(new SettingsClickListener(this));
        notificationLayout.setOnClickListener(new SettingsClickListener(this));
        floatLayout.setOnClickListener(new SettingsClickListener(this));
        extraSettingLayout.setOnClickListener(new SettingsClickListener(this));

        // The accessibility row is shown only when PackageQuery.isMiui returns true; elsewhere it
        // stays hidden even though it has a listener.
        if (PackageQuery.isMiui()) {
            accessibilityLayout.setVisibility(View.VISIBLE);
        } else {
            accessibilityLayout.setVisibility(View.GONE);
        }
    }

    public void showConfirmDialog() {
        // The first button goes to DisableLockCancelListener and the second to
        // SettingsShortcutListener; both listeners receive the dialog as well as this activity.
        SettingsDialog dialog = new SettingsDialog(this, getString(R.string.disable_home_dialog_title), getString(R.string.disable_home_setting_dialog_text));
        dialog.setCancelable(true);
        dialog.setFirstButton(getString(R.string.cancel), new DisableLockCancelListener(this, dialog));
        dialog.setSecondButton(getString(R.string.disable_home_dialog_button_next), new SettingsShortcutListener(this, dialog));
    }

    /**
     * 选择本地图片
     */
    private void pickAlbumImage() {
        // Requests an image from the external media store; the result comes back to
        // onActivityResult as request 1001, which starts the crop.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 1001);

        // The album event is logged each time the picker opens, whether or not an image is then
        // picked.
        MobclickAgent.onEvent(this, "event_album");
    }

    private void showDisableForceScreenDialog() {
        // Cancel is the first button here and the setting action, through SetPasswordListener, is
        // the second.
        SettingsDialog dialog = new SettingsDialog(this, getString(R.string.remove_double_locker), getString(R.string.remove_double_locker_text));
        dialog.setCancelable(true);
        dialog.setFirstButton(getString(R.string.cancel), new CancelDialogListener(this, dialog));
        dialog.setSecondButton(getString(R.string.setting), new SetPasswordListener(this, dialog));
    }

    /**
     * Changes only the icon and text; the stored preference is written by callers, such as the 103
     * result.
     */
    private void updateLockSwitch(boolean isResume) {
        if (isResume) {
            lockSwitchIcon.setImageResource(R.drawable.switch_on);
            lockSwitchText.setText(getString(R.string.open));
        } else {
            lockSwitchIcon.setImageResource(R.drawable.switch_off);
            lockSwitchText.setText(getString(R.string.close));
        }
    }

    private void updateUnlockModeText() {
        // Maps the stored mode to its label: 0 slide, 1 pattern, 2 digit. Any other value leaves
        // the previous text in place.
        int unlockMode = AppPrefs.getUnlockMode(this);
        switch (unlockMode) {
            case 0:
                unlockModeText.setText(getResources().getString(R.string.setting_unlock_mode_slide));
                break;
            case 1:
                unlockModeText.setText(getResources().getString(R.string.setting_unlock_mode_pattern));
                break;
            case 2:
                unlockModeText.setText(getResources().getString(R.string.setting_unlock_mode_digit));
                break;
            default:
                break;
        }
    }

    private void updatePermissionText() {
        // The status reads set when PackageQuery.hasRoot returns true and not set otherwise.
        if (PackageQuery.hasRoot(this)) {
            permissionText.setText(getString(R.string.settings));
        } else {
            permissionText.setText(getString(R.string.not_set));
        }
    }

    private void updateServiceState(boolean flag) {
        if (flag) {
            serviceIcon.setImageResource(R.drawable.switch_on);
            serviceText.setText(getString(R.string.open));
        } else {
            serviceIcon.setImageResource(R.drawable.switch_off);
            serviceText.setText(getString(R.string.close));
        }

        // Unlike the other update methods, this one also pushes the flag to SlService, so every
        // onResume re-applies the stored service setting to the foreground state, not just to the
        // view.
        SlService.setForegroundEnabled(flag);
    }

    private void updateAccessibilityState() {
        // Uses the overlay permission check: when it passes, the row is disabled and greyed with a
        // set status; otherwise it stays clickable with a not set status.
        if (PackageQuery.canDrawOverlays(this)) {
            accessibilityLayout.setEnabled(false);
            accessibilityStatusText.setText(getString(R.string.settings));
            accessibilityTitleText.setTextColor(getResources().getColor(R.color.text_grey_two));
        } else {
            accessibilityLayout.setEnabled(true);
            accessibilityStatusText.setText(getString(R.string.not_set));
            accessibilityTitleText.setTextColor(getResources().getColor(R.color.text_black_two));
        }
    }

    /**
     * Only the icon changes; the overlay text is left alone here.
     */
    private void updateOverlayIcon(boolean isResume) {
        if (isResume) {
            overlayIcon.setImageResource(R.drawable.switch_on);
        } else {
            overlayIcon.setImageResource(R.drawable.switch_off);
        }
    }

    /**
     * Icon and text only; the preference stays as the caller left it.
     */
    private void updateNotificationState(boolean isResume) {
        if (isResume) {
            notificationIcon.setImageResource(R.drawable.switch_on);
            notificationText.setText(getString(R.string.open));
        } else {
            notificationIcon.setImageResource(R.drawable.switch_off);
            notificationText.setText(getString(R.string.close));
        }
    }

    private void updateFloatState(boolean isResume) {
        if (isResume) {
            floatIcon.setImageResource(R.drawable.switch_on);
            floatText.setText(getString(R.string.open));
        } else {
            floatIcon.setImageResource(R.drawable.switch_off);
            floatText.setText(getString(R.string.close));
        }
    }

    /**
     * The answer comes straight from NotificationListener.isEnabled for this context.
     */
    private boolean isNotificationListenerEnabled() {
        return NotificationListener.isEnabled(this);
    }

    /**
     * Called from onResume only on API 18 and above.
     */
    private void updateNotificationListenerState() {
        if (isNotificationListenerEnabled()) {
            notificationListenerText.setText(getString(R.string.settings));
        } else {
            notificationListenerText.setText(getString(R.string.not_set));
        }
    }

    public void requestNotificationAccess() {
        // When the service preference is already on, the user gets a dialog whose second button
        // goes to DisableOptionListener; when it is off, the preference is switched on and the row
        // redrawn at once, which also turns on the service foreground state.
        if (AppPrefs.isServiceEnabled(this)) {
            String msg = getString(R.string.sl_setting_notibar_content_dilog);
            SettingsDialog dialog = new SettingsDialog(this, getString(R.string.tip), msg);
            dialog.setCancelable(true);
            dialog.setFirstButton(getString(R.string.cancel), new CloseDialogListener(this, dialog));
            dialog.setSecondButton(getString(R.string.setting), new DisableOptionListener(this, dialog));
        } else {
            AppPrefs.setServiceEnabled(this, true);
            updateServiceState(true);
        }
    }

    private void toggleForceScreen(boolean isResume) {
        // 判断是否安装了ForceScreen插件
        boolean installed = AppInfoHelper.isAppInstalled(this, "com.telrara.onekeyscreenlocker");
        // The plugin package must be installed before anything else happens; without it only the
        // install prompt is shown.
        if (installed) {
            // Turning on goes straight to the plugin with the flag true. Turning off first asks
            // for confirmation, with OK as the first button and cancel as the second, unlike the
            // cancel-first dialogs above.
            if (isResume) {
                launchForceScreenApp(isResume);
            } else {
                String msg = "取消一键锁屏后，下次使用需要再次激活，是否确定取消";
                SettingsDialog dialog = new SettingsDialog(this, getString(R.string.tip), msg);
                dialog.setCancelable(true);
                dialog.setFirstButton(getString(R.string.ok), new ToggleOptionListener(this, dialog));
                dialog.setSecondButton(getString(R.string.cancel), new DismissOnlyListener(this, dialog));
            }
        } else {
            String msg = "安装一键锁屏插件";
            showMessageDialog(msg);
        }
    }

    /**
     * 判断强制锁屏是否开启
     *
     * @return true 开启 false 关闭
     */
    public static boolean isForceScreenEnabled(Context context) {
        // Returns false unless the plugin is installed and its provider has a forceScreenFlag row
        // whose value is exactly true.
        boolean flag = false; // 默认关闭
        boolean installed = AppInfoHelper.isAppInstalled(context, "com.telrara.onekeyscreenlocker");
        if (installed) {
            Uri uri = Uri.parse("content://com.telrara.onekeyscreenlocker/key_value_table");
            ContentResolver contentResolver = context.getContentResolver();
            // Queries the plugin's key/value table for the single key forceScreenFlag; a null
            // cursor or zero rows leaves value at false.
            Cursor cursor = contentResolver.query(uri, new String[]{"key", "value"}, "key=?",
                    new String[]{"forceScreenFlag"}, null);
            String value = "false";
            if (cursor != null && cursor.getCount() > 0) {
                // A new cursor sits before the first row, so moveToFirst must come before
                // getString or the read fails.
                cursor.moveToFirst(); // 一定不能忘记
                value = cursor.getString(cursor.getColumnIndex("value"));
                cursor.close();
            } else if (cursor != null) {
                // The cursor is closed on both branches where it is non-null.
                cursor.close();
            }

            // Any value other than true or false also ends as false, since flag starts false.
            if (value.equals("true")) {
                flag = true;
            } else if (value.equals("false")) {
                flag = false;
            }
        }

        return flag;
    }

    /**
     * 打开主界面
     */
    private void launchForceScreenApp(boolean isOpen) {
        // Opens the plugin's main activity by explicit component with isForceScreen set to the
        // flag. startActivity throws ActivityNotFoundException when that component is absent,
        // which toggleForceScreen checks for first.
        ComponentName comp = new ComponentName("com.telrara.onekeyscreenlocker",
                "com.telrara.onekeyscreenlocker.MainActivity");
        Intent intent = new Intent();
        intent.setComponent(comp);
        intent.putExtra("isForceScreen", isOpen);
        startActivity(intent);
    }

    private void showMessageDialog(String message) {
        SettingsDialog dialog = new SettingsDialog(this, getString(R.string.tip), message);
        dialog.setCancelable(true);
        // OK goes to InstallPluginConfirmListener and cancel to InstallPluginCancelListener.
        dialog.setFirstButton(getString(R.string.ok), new InstallPluginConfirmListener(this, dialog));
        dialog.setSecondButton(getString(R.string.cancel), new InstallPluginCancelListener(this, dialog));
    }

    private void extractAndInstallPlugin() {
        InputStream inputStream = null;
        try {
            // Copies the bundled plugin APK out of assets and hands it to the package installer.
            inputStream = getAssets().open("OneKeyScreenLocker.apk");

            // 如果路径存在，删除所有内容
            File oneKeyLockerDir = new File(StoragePaths.oneKeyLockerDirPath);
            // The oneKeyLocker directory is cleared first, if present.
            if (oneKeyLockerDir.exists()) {
                FileCleaner.deleteAll(oneKeyLockerDir);
            }

            // 创建文件夹
            File plugDir = new File(StoragePaths.plugDirPath);
            if (!plugDir.exists()) {
                // mkdirs also creates missing parents; its result is not checked, so a failure
                // shows up as an IOException from createNewFile below.
                plugDir.mkdirs();
            }

            // 先判断文件是否存在,存在先删除,再创建
            File plugPackage = new File(StoragePaths.plugDirPath, "OneKeyScreenLocker.apk");
            if (plugPackage.exists()) {
                // Any older copy is deleted so the copy starts from a new, empty file.
                plugPackage.delete();
            }
            plugPackage.createNewFile();
            FileUtils.copyStream(inputStream, plugPackage);

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // ACTION_VIEW with the APK MIME type opens the installer; NEW_TASK lets it start in
            // its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(plugPackage), "application/vnd.android.package-archive");
            startActivity(intent);
        } catch (IOException e) {
            // Any IOException along the way is only printed; the installer intent is then not
            // sent, and the user gets no message.
            e.printStackTrace();
        } finally {
            // The asset stream is closed in every case, including when the directory work or the
            // copy failed.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Built when the activity is constructed, so it exists before the first onResume posts to it.
     */
    Handler handler = new SettingHandler(this);

    @Override
    public void onImageSaved(String filename) {
        // The DAO is created lazily on first save and reused afterwards.
        if (albumDownloader == null) {
            albumDownloader = new StaticWallpaperDao(this);
        }

        // The file lives under the album directory: a filename a.jpg becomes ALBUM/a.jpg, and that
        // one path is stored in both path arguments.
        String absolutePath = StoragePaths.ALBUM + File.separator + filename;
        // Only a filename not yet in the DAO is saved and counted, so saving the same file again
        // does not raise newStaticDownloaded; a new one moves it from, say, 2 to 3, counting from
        // 0 when unset.
        if (!albumDownloader.exists(filename)) {
            albumDownloader.save(filename, absolutePath, absolutePath);
            int newStatic = PreferenceHelper.getInt(this,
                    "newStaticDownloaded", 0);
            PreferenceHelper.putInt(this,
                    "newStaticDownloaded", newStatic + 1);
        }

        // Whether or not the image was new, the home screen opens in local mode and this screen
        // closes.
        AslHomeActivity.launchToLocal(this);

        this.finish();
    }
}
