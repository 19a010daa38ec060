/*
 * Ends the splash early on a tap. It detaches itself so further taps do nothing, cancels and
 * clears the countdown so its finish cannot call onSplashDone again, and then starts the fade.
 */
package unnamed;

import android.view.View;

import com.telrara.screenlocker.utils.LogUtil;

class SplashClickListener implements android.view.View.OnClickListener {
    final HomeFragment homeFragment;

    SplashClickListener(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LogUtil.logDebugCall(this, "startLayout on click !");
        homeFragment.splashLayout.setOnClickListener(null);
        if (homeFragment.splashTimer != null) {
            homeFragment.splashTimer.cancel();
            homeFragment.splashTimer = null;
        }
        homeFragment.onSplashDone();
    }
}
