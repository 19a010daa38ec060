/*
 * Closes the simple first-run guide. It hides the inflated guide stub, toggles the sliding menu,
 * turns full-screen swiping back on, records that the guide was shown, and then shows the loading
 * dialog if it still exists.
 */
package unnamed;

import android.view.View;

import com.telrara.slidingmenu.SlidingMenu;

class HintCloseClickListener implements android.view.View.OnClickListener {
    final HomeFragment homeFragment;

    HintCloseClickListener(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        homeFragment.splashStub.setVisibility(View.GONE);
        homeFragment.activity.toggle();
        homeFragment.activity.slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        SplashUtil.setShowGuide(homeFragment.activity, false);
        // The first load result dismisses loadingDialog and sets it to null, so the dialog only
        // appears while that first load is still pending.
        if (homeFragment.loadingDialog != null) {
            homeFragment.loadingDialog.show();
        }
    }
}
