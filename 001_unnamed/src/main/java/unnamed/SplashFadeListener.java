/*
 * Finishes the splash once its fade-out animation ends; only onAnimationEnd does any work. It
 * cancels any pending countdown, hides the splash and drops its image, and starts an update check
 * every time. Swiping is restored and the loading dialog shown only when no guide is due.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.telrara.screenlocker.utils.LogUtil;
import com.telrara.slidingmenu.SlidingMenu;

class SplashFadeListener implements Animation.AnimationListener {
    final HomeFragment homeFragment;

    SplashFadeListener(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * After a tap, splashTimer is already null. On the timer path it still holds the finished
     * countdown, which is cleared here.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // splash layout hide
        if (homeFragment.splashTimer != null) {
            LogUtil.logInfoMessage(this, "fadeOutSplash", "splashCDT cancelled");
            homeFragment.splashTimer.cancel();
            homeFragment.splashTimer = null;
        }
        homeFragment.splashLayout.setVisibility(View.GONE);
        // free memory use
        homeFragment.splashImage.setImageDrawable(null);

        // unlock sliding
        if (!SplashUtil.shouldShowGuide(homeFragment.activity)) {
            // While the guide is due, swiping stays locked and the dialog stays hidden. The
            // guide's buttons unlock swiping and show the dialog instead.
            homeFragment.activity.slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        }

        // check for updates once the splash is gone
        VersionCheckTask task = new VersionCheckTask(homeFragment.activity,
                AppInfoUtils.getVersionCode(homeFragment.activity), true);
        // The check is given the installed version code, with true as the third argument.
        task.execute();

        // show loading dialog
        if (!SplashUtil.shouldShowGuide(homeFragment.activity)) {
            homeFragment.showLoading();
        }
    }

}
