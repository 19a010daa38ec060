/*
 * Lets the user set a new numeric lock code or check the stored one, using a digit pad view that
 * reports each finished entry back through onTextEvent. The launch action picks the starting mode:
 * the new-code action starts at 1 and the check action at 0. Mode 1 keeps the first entry and
 * moves to mode 2, and mode 2 hands the repeat to confirm, which saves it through AppPrefs on a
 * match. A passed check returns RESULT_OK, while a saved code returns 201.
 */
package com.telrara.screenlocker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.telrara.screenlocker.ui.LockNumViewLinearLayout;

import unnamed.AppPrefs;
import unnamed.BaseActivity;
import unnamed.LockEventListener;

public class AslLockDigitSettings extends BaseActivity implements LockEventListener {

    /**
     * Same new-code launch as startNewDigitForResult, but the caller does not get the result back.
     */
    public static void startNewDigit(Context context) {
        Intent intent = new Intent(context, AslLockDigitSettings.class);
        intent.setAction("com.telrara.screenlocker.action.NEW_DIGIT");
        context.startActivity(intent);
    }

    public static void startNewDigitForResult(FragmentActivity context, int requestCode) {
        Intent intent = new Intent(context, AslLockDigitSettings.class);
        intent.setAction("com.telrara.screenlocker.action.NEW_DIGIT");
        context.startActivityForResult(intent, requestCode);
    }

    public static void startCheckDigitForResult(FragmentActivity context, int requestCode) {
        Intent intent = new Intent(context, AslLockDigitSettings.class);
        intent.setAction("com.telrara.screenlocker.action.CHECK_DIGIT");
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_digit_settings);
        init();
    }

    private void init() {
        promptView = (TextView) findViewById(R.id.lock_digit_title);
        lockNumView = (LockNumViewLinearLayout) findViewById(R.id.lock_num_view);
        lockNumView.setOnInputListener(this);
        lockNumView.setTitleVisible(false);
        lockNumView.setCancelTvVisible(false);

        // Any other action sets no prompt and leaves mode at its default 0, so entries are checked
        // against the stored code.
        String action = getIntent().getAction();
        if ("com.telrara.screenlocker.action.NEW_DIGIT".equals(action)) {
            promptView.setText(R.string.input_new_digit);
            mode = 1;
        } else if ("com.telrara.screenlocker.action.CHECK_DIGIT".equals(action)) {
            promptView.setText(R.string.input_old_digit);
            mode = 0;
        }
        // Read in every mode: mode 0 compares entries against it, while mode 1 replaces it with
        // the first new entry before anything is stored.
        password = AppPrefs.getDigitPassword(this);
    }
    
    private void showErrorAnimation() {
    	Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
    	promptView.startAnimation(shake);
    	lockNumView.playShakeAnimation();
    }

    private void confirm(String pwd) {
        // pwd is the repeated entry and password is the first one from mode 1, so 1234 then 1234
        // saves, while 1234 then 1243 does not.
        if (pwd.equals(password)) {
            Toast.makeText(this, getResources().getString(R.string.set_succeed),
                    Toast.LENGTH_SHORT).show();
            AppPrefs.setLockType(this, 2);
            AppPrefs.setDigitPassword(this, password);

            String question = AppPrefs.getSafeQuestion(this);
            // When no safety question is stored yet, the question screen is opened before this one
            // finishes.
            if (question == null || TextUtils.isEmpty(question)) {
                Intent intent = new Intent(this, SafeQuestionActivity.class);
                startActivity(intent);
            }

            setResult(201);
            finish();
        } else {
            // After a mismatch the screen drops back to mode 1, so the next entry becomes a new
            // first code rather than another try at confirming.
            mode = 1;
            promptView.setText(getResources().getString(R.string.different_password));
            showErrorAnimation();
        }
    }

    private LockNumViewLinearLayout lockNumView;

    private String password;

    private TextView promptView;

    // 0: check the stored password, 1: enter a new one, 2: confirm the new one
    private int mode;

    @Override
    public void onEvent() {
    }

    @Override
    public void onTextEvent(String str) {
        // Every case clears the pad after handling, so the next entry starts empty. In mode 0 a
        // wrong code keeps the screen open for another try.
        switch (mode) {
        case 0:
            if (str.equals(password)) {
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                promptView.setText(getResources().getString(R.string.wrong_digit));
                showErrorAnimation();
            }
            lockNumView.clearCells();
            break;
        case 1:
            mode = 2;
            password = str;
            promptView.setText(getResources().getString(R.string.input_digit_again));
            lockNumView.clearCells();
            break;
        case 2:
            confirm(str);
            lockNumView.clearCells();
            break;
        }
    }
}
