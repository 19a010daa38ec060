/*
 * Settings screen about the default home app, offering a reset dialog, a second confirmation
 * dialog and a launcher picker. Each onResume re-derives the hint and which buttons are enabled
 * from PackageQuery and AppPrefs, then clears the disable-home flag. Dialogs and the launcher list
 * are built here, but their actions live in separate listener classes. Those classes reach this
 * activity's handler, package manager, latest dialog, button and cached launcher list through the
 * static accessors at the bottom.
 */
package com.telrara.screenlocker.lock;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.telrara.screenlocker.R;

import java.util.List;

import unnamed.AppInfoUtils;
import unnamed.AppPrefs;
import unnamed.BaseActivity;
import unnamed.DialogCloseListener;
import unnamed.DialogConfirmListener;
import unnamed.DialogDismissListener;
import unnamed.DialogDismissToastListener;
import unnamed.DisplayUtil;
import unnamed.LoadLaunchersTask;
import unnamed.AppListLoadCallback;
import unnamed.AppItemSelectionListener;
import unnamed.PackageQuery;
import unnamed.SettingsDialog;

public class SlDisableHomeActivity extends BaseActivity implements OnClickListener {
    public static final String TAG = SlDisableHomeActivity.class.getSimpleName();
    /**
     * Created with the activity, so it posts to the main thread's looper; helpers get it through
     * getUiHandler.
     */
    private final Handler mHandler = new Handler();
    private SettingsDialog dialog2;
    private PackageManager packageManager;
    private LinearLayout backLayout;
    private Button homeButton2;
    private LinearLayout hintLayout;
    private Button primaryButton;
    private Button secondaryButton;
    /**
     * Null until set through setLaunchers; once set, the picker reuses it instead of loading
     * again.
     */
    private List<ResolveInfo> launchers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sl_disable);

        if (AppInfoUtils.isMeizuFlyme(this)) {
            AppInfoUtils.hideActionBar(this);
        }
        packageManager = getPackageManager();
        initViews();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SlDisableHomeActivity.class);
        context.startActivity(intent);
    }

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.back);
        hintLayout = (LinearLayout) findViewById(R.id.ll_default_hint);
        homeButton2 = (Button) findViewById(R.id.btn_set_default_in_launcher);
        primaryButton = (Button) findViewById(R.id.btn_reset_primary);
        secondaryButton = (Button) findViewById(R.id.btn_reset_secondary);
        ViewGroup.LayoutParams lp = primaryButton.getLayoutParams();
        // Buttons are three fifths of the screen wide and a quarter as tall as they are wide, e.g.
        // 1080 px gives 648 by 162 px. All three share one params object.
        lp.width = DisplayUtil.getScreenWidth(SlDisableHomeActivity.this) * 3 / 5;
        lp.height = lp.width / 4;
        primaryButton.setLayoutParams(lp);
        secondaryButton.setLayoutParams(lp);
        homeButton2.setLayoutParams(lp);

        backLayout.setOnClickListener(this);
        hintLayout.setOnClickListener(this);
        homeButton2.setOnClickListener(this);
        primaryButton.setOnClickListener(this);
        secondaryButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks on any other view registered here, such as the hint row, fall through without
        // action.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_reset_primary:
                showResetDialog();
                break;
            case R.id.btn_reset_secondary:
                showDisableDialog();
                // The hint row is shown right away, whether or not the dialog is confirmed.
                hintLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_set_default_in_launcher:
                showLauncherPicker();
                break;
        }
    }

    /**
     * Builds the reset dialog; its cancel and OK actions are handled by listener classes, each
     * given this activity and the dialog.
     */
    public void showResetDialog() {
        SettingsDialog dialog = new SettingsDialog(this, getString(R.string.title_help_hint),
                getString(R.string.reset_information));
        dialog.setCancelable(true);
        dialog.setIcon(R.drawable.ic_dialog_question);
        dialog.setNegativeButton(getString(R.string.button_cancel),
                new DialogDismissListener(SlDisableHomeActivity.this,
                        dialog));
        dialog.setPositiveButton(getString(R.string.button_ok),
                new DialogDismissToastListener(SlDisableHomeActivity.this,
                        dialog));
    }

    /**
     * Same pattern as showResetDialog, with the danger icon and its own pair of listeners.
     */
    public void showDisableDialog() {
        SettingsDialog dialog = new SettingsDialog(this, getString(R.string.title_help_hint),
                getString(R.string.show_no_lockscreen_information));
        dialog.setCancelable(true);
        dialog.setIcon(R.drawable.ic_dialog_danger);
        dialog.setNegativeButton(getString(R.string.button_cancel),
                new DialogCloseListener(SlDisableHomeActivity.this,
                        dialog));
        dialog.setPositiveButton(getString(R.string.button_ok),
                new DialogConfirmListener(SlDisableHomeActivity.this,
                        dialog));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Order matters: refreshSecondaryButton reads the enabled state that refreshPrimaryButton
        // has just set.
        refreshHint();
        refreshPrimaryButton();
        refreshSecondaryButton();
        // The flag is cleared each time this screen comes to the front.
        AppPrefs.setDisableHomeFlag(this, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Enabled only when PackageQuery returns a default home and isDefaultHome is false; disabled
     * when there is none or isDefaultHome is true.
     */
    private void refreshPrimaryButton() {
        ResolveInfo info = PackageQuery.getDefaultHome(this);
        if (info == null || PackageQuery.isDefaultHome(this)) {
            primaryButton.setEnabled(false);
            primaryButton.setTextColor(getResources().getColor(
                    R.color.commant_color_gray));
        } else {
            primaryButton.setEnabled(true);
            primaryButton.setTextColor(getResources().getColor(
                    R.color.commant_color_white_double));
        }
    }

    /**
     * Enabled only when isDefaultHome is false and the primary button is disabled, so at most one
     * of the two buttons is ever enabled.
     */
    private void refreshSecondaryButton() {
        if (PackageQuery.isDefaultHome(this) || primaryButton.isEnabled()) {
            secondaryButton.setEnabled(false);
            secondaryButton.setTextColor(getResources().getColor(
                    R.color.commant_color_gray));
        } else if (!primaryButton.isEnabled()) {
            secondaryButton.setEnabled(true);
            secondaryButton.setTextColor(getResources().getColor(
                    R.color.commant_color_white_double));
        }
    }

    /**
     * With no default home, or with isDefaultHome true, the hint shows the stored launcher name
     * after the formatter text. An empty stored name leaves the hint's visibility as it was.
     * Otherwise the hint is hidden.
     */
    private void refreshHint() {
        ResolveInfo lc = PackageQuery.getDefaultHome(this);
        if (lc == null || PackageQuery.isDefaultHome(this)) {
            String defaultLauncher = AppPrefs.getDefaultLauncherName(this);
            if (!TextUtils.isEmpty(defaultLauncher)) {
                hintLayout.setVisibility(View.VISIBLE);
                homeButton2.setText(getString(R.string.set_default_in_launcher_formatter)
                        + defaultLauncher);
            }
        } else {
            hintLayout.setVisibility(View.GONE);
        }
    }

    private void showLauncherPicker() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.applist_list, null);
        SlLauncherListView list = (SlLauncherListView) v.findViewById(R.id.app_list);
        list.bindListView(this, list);
        // The first opening loads launchers asynchronously, excluding this app's own package, and
        // hands the results to the callback along with the list view. Later openings fill the list
        // from the cache at once.
        if (launchers == null) {
            LoadLaunchersTask mLoadAppsTask = new LoadLaunchersTask(this);
            mLoadAppsTask.setExcludedPackage(getPackageName());
            mLoadAppsTask.setListener(new AppListLoadCallback(this, list));
            mLoadAppsTask.loadApps(new Void[0]);
        } else {
            list.setAppList(this, launchers);
        }
        list.setOnItemClickListener(new AppItemSelectionListener(SlDisableHomeActivity.this));
        // A new dialog replaces dialog2 on every opening, so getDialog returns the latest picker.
        dialog2 = new SettingsDialog(this, getString(R.string.select_home_appliaction), null);
        dialog2.setCancelable(true);
        dialog2.setCustomView(v);
    }

    public static PackageManager getPkgManager(SlDisableHomeActivity slDisableHomeActivity) {
        return slDisableHomeActivity.packageManager;
    }

    public static Handler getUiHandler(SlDisableHomeActivity slDisableHomeActivity) {
        return slDisableHomeActivity.mHandler;
    }

    public static Button getHomeButton(SlDisableHomeActivity slDisableHomeActivity) {
        return slDisableHomeActivity.homeButton2;
    }

    public static SettingsDialog getDialog(SlDisableHomeActivity slDisableHomeActivity) {
        return slDisableHomeActivity.dialog2;
    }

    /**
     * Raw List types are used here; the cache holds ResolveInfo entries as declared on the field.
     */
    public static List getLaunchers(SlDisableHomeActivity slDisableHomeActivity) {
        return slDisableHomeActivity.launchers;
    }

    public static List setLaunchers(SlDisableHomeActivity slDisableHomeActivity, List la) {
        return slDisableHomeActivity.launchers = la;
    }
}
