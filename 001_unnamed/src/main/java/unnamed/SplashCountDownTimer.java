/*
 * Countdown that ends the splash. Ticks are ignored, and when the 4000 ms set by HomeFragment run
 * out it calls onSplashDone, which fades the splash if it is still visible.
 */
package unnamed;

import android.os.CountDownTimer;

import com.telrara.screenlocker.utils.LogUtil;

class SplashCountDownTimer extends CountDownTimer {
    final HomeFragment homeFragment;

    SplashCountDownTimer(HomeFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.homeFragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        LogUtil.logInfoCall(this, "splashCDT on finish");
        homeFragment.onSplashDone();
    }
}
