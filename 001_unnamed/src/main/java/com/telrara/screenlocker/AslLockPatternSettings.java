/*
 * Lets the user draw a new unlock pattern or check the stored one, with the pattern view's input
 * listener passing each finished drawing to handlePatternInput. The launch action sets the
 * starting mode: the new-pattern action starts at 1 and the check action at 0. Drawings are
 * handled as strings compared with equals against password, which starts as the stored pattern. A
 * correct check returns RESULT_OK. A new pattern drawn twice alike is saved with lock type 1 and
 * returns 201.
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

import com.telrara.screenlocker.ui.LockPatternView;
import com.telrara.screenlocker.utils.LogUtil;

import unnamed.AppPrefs;
import unnamed.BaseActivity;
import unnamed.PatternSettingsListener;

public class AslLockPatternSettings extends BaseActivity {

    /**
     * Static way into the private handler for code outside this class; self must not be null.
     */
    public static void submitPattern(AslLockPatternSettings self, String result) {
        self.handlePatternInput(result);
    };

    public static void startNewPattern(Context context) {
        Intent intent = new Intent(context, AslLockPatternSettings.class);
        intent.setAction("com.telrara.screenlocker.action.NEW_PATTERN");
        context.startActivity(intent);
    }

    public static void startNewPatternForResult(FragmentActivity context, int requestCode) {
        Intent intent = new Intent(context, AslLockPatternSettings.class);
        intent.setAction("com.telrara.screenlocker.action.NEW_PATTERN");
        context.startActivityForResult(intent, requestCode);
    }

    public static void startCheckPatternForResult(FragmentActivity context, int requestCode) {
        Intent intent = new Intent(context, AslLockPatternSettings.class);
        intent.setAction("com.telrara.screenlocker.action.CHECK_PATTERN");
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.logInfoCall(this, "onCreate");
        setContentView(R.layout.lock_pattern_settings);
        init();
    }

    private void init() {
        patternView = (LockPatternView) findViewById(R.id.pv_pattern);
        promptView = (TextView) findViewById(R.id.lock_pattern_title);

        // Any other action sets no prompt and leaves mode at its default 0, so drawings are
        // checked against the stored pattern.
        String action = getIntent().getAction();
        if ("com.telrara.screenlocker.action.NEW_PATTERN".equals(action)) {
            promptView.setText(R.string.draw_new_pattern);
            mode = 1;
        } else if ("com.telrara.screenlocker.action.CHECK_PATTERN".equals(action)) {
            promptView.setText(R.string.draw_old_pattern);
            mode = 0;
        }
        password = AppPrefs.getPattern(this);
        // The listener is attached last, after mode and password are set, so input handling starts
        // with both in place.
        patternView.setOnInputListener(new PatternSettingsListener(this));
    }

    private LockPatternView patternView;

    private String password;

    // 0: check the stored pattern, 1: draw a new one, 2: confirm the new one
    private int mode;

    private TextView promptView;
    
    private void showErrorAnimation() {
    	Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
    	promptView.startAnimation(shake);
    }

    /**
     * In new mode, drawing A moves to mode 2 with password set to A. Drawing A again saves it and
     * finishes, while drawing B returns to mode 1 so that the next drawing starts over as a new
     * first pattern.
     */
    private void handlePatternInput(String result) {
        switch (mode) {
        case 0:
            if (result.equals(password)) {
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                promptView.setText(getResources().getString(R.string.wrong_pattern));
                showErrorAnimation();
            }
            // The pattern is cleared whether the check failed or passed, so a wrong drawing leaves
            // the view empty for a retry.
            patternView.clearPassword();
            break;
        case 1:
            password = result;
            promptView.setText(R.string.draw_pattern_again);
            mode = 2;
            // Unlike the other cases, this clears through clearWithDelay with 1000L rather than
            // clearPassword.
            patternView.clearWithDelay(1000L);
            break;
        case 2:
            if (result.equals(password)) {
                Toast.makeText(this, getResources().getString(R.string.set_succeed),
                        Toast.LENGTH_SHORT).show();
                AppPrefs.setLockType(this, 1);
                AppPrefs.setPattern(this, password);

                // When no safety question is stored yet, the question screen is opened before this
                // one finishes.
                String question = AppPrefs.getSafeQuestion(this);
                if (question == null || TextUtils.isEmpty(question)) {
                    Intent intent = new Intent(this, SafeQuestionActivity.class);
                    startActivity(intent);
                }

                setResult(201);
                finish();
            } else {
                mode = 1;
                promptView.setText(R.string.different_password);
                showErrorAnimation();
            }
            patternView.clearPassword();
            break;
        }
    }
}
