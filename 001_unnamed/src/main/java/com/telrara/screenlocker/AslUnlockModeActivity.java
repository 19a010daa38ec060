/*
 * Shows the unlock mode choices and keeps the change-password row and the password status text in
 * step with stored preferences. Every clickable view gets an UnlockModeClickListener bound to this
 * activity. onResume redraws both the row's enabled state and the status each time the screen
 * comes back.
 */
package com.telrara.screenlocker;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.AppInfoUtils;
import unnamed.AppPrefs;
import unnamed.BaseActivity;
import unnamed.UnlockModeClickListener;

public class AslUnlockModeActivity extends BaseActivity {
    private LinearLayout headerLayout; // 返回按钮
    private RelativeLayout unlockModeLayout; // 无解锁
    private RelativeLayout unlockModeSecondLayout; // 图案解锁
    private RelativeLayout unlockModeThirdLayout; // 密码解锁
    private LinearLayout patternLayout; // 修改解锁密码
    private TextView patternTitleText; // 修改解锁密码
    private TextView passwordStatusText; // 密码设置状态

    /**
     * Lets outside code re-run the private change-password row refresh.
     */
    public static void refreshUnlockMode(AslUnlockModeActivity instance) {
        instance.updatePatternState();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 201 is handled, not RESULT_OK; for requests 101 or 102 it closes this
        // screen and returns to the previous one.
        if (resultCode == 201) {
            if (requestCode == 101 ||
                    requestCode == 102) {
                // 取消之后返回上一个界面
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (AppInfoUtils.isMeizuFlyme(this)) {
            AppInfoUtils.hideActionBar(this);
        }

        setContentView(R.layout.setting_unlock_mode);

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        updatePatternState();
        updatePasswordStatus();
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

    private void initViews() {
        // 返回按钮
        headerLayout = (LinearLayout) findViewById(R.id.settings_header_layout);
        // 无锁屏
        unlockModeLayout = (RelativeLayout) findViewById(R.id.locker_mode_first_layout);
        // 图案解锁
        unlockModeSecondLayout = (RelativeLayout) findViewById(R.id.locker_mode_second_layout);
        // 密码解锁
        unlockModeThirdLayout = (RelativeLayout) findViewById(R.id.locker_mode_third_layout);
        // 修改解锁密码按钮
        patternLayout = (LinearLayout) findViewById(R.id.setting_pattern_layout);
        // 修改解锁密码文字
        patternTitleText = (TextView) findViewById(R.id.tv_pattern_title);
        passwordStatusText = (TextView) findViewById(R.id.tv_password_status);

        // Each clickable view gets its own listener instance holding this activity.
        headerLayout.setOnClickListener(new UnlockModeClickListener(this));
        unlockModeLayout.setOnClickListener(new UnlockModeClickListener(this));
        unlockModeSecondLayout.setOnClickListener(new UnlockModeClickListener(this));
        unlockModeThirdLayout.setOnClickListener(new UnlockModeClickListener(this));
        patternLayout.setOnClickListener(new UnlockModeClickListener(this));
    }

    private void updatePatternState() {
        boolean hasLockScreen = AppPrefs.isLockEnabled(this);
        int unlockMode = AppPrefs.getUnlockMode(this);
        // The change-password row is enabled only when the lock is on and the mode is not 0. For
        // example, lock on with mode 2 enables it; lock on with mode 0, or lock off, disables it
        // and greys the title.
        if (hasLockScreen && unlockMode != 0) {
            patternTitleText.setTextColor(getResources().getColor(R.color.text_black_two));
            patternLayout.setEnabled(true);
        } else {
            patternTitleText.setTextColor(getResources().getColor(R.color.text_grey_two));
            patternLayout.setEnabled(false);
        }
    }

    private void updatePasswordStatus() {
        String pattern = AppPrefs.getPattern(this);
        String charPwd = AppPrefs.getPassword(this);
        // Status reads not set only when both the pattern and the character password are null or
        // empty; if either one is set, it reads set.
        if (TextUtils.isEmpty(pattern) && TextUtils.isEmpty(charPwd)) {
            passwordStatusText.setText(getString(R.string.not_set));
        } else {
            passwordStatusText.setText(getString(R.string.settings));
        }
    }
}
