/*
 * Dismisses the settings guide page from its second button, using the same steps as the skip
 * button: hide the stub, toggle and unlock the sliding menu, clear the guide flag, then show the
 * loading dialog while it still exists.
 */
package unnamed;

import android.view.View;

import com.telrara.slidingmenu.SlidingMenu;

class HintDismissClickListener implements android.view.View.OnClickListener {
    final HomeFragment homeFragment;

    HintDismissClickListener(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        homeFragment.splashStub.setVisibility(View.GONE);
        homeFragment.activity.toggle();
        homeFragment.activity.slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        // Clearing the flag makes shouldShowGuide return false. onBackPressed and onMenuPressed in
        // HomeFragment check that before they act normally.
        SplashUtil.setShowGuide(homeFragment.activity, false);
        if (homeFragment.loadingDialog != null) {
            homeFragment.loadingDialog.show();
        }
    }
}
