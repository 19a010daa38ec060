/*
 * Handles taps on the detail page's back area and its download entry. Back either resets the app
 * to the home page or pops one back-stack entry. The download entry opens the wallpaper list and
 * clears the new-download badge.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.telrara.screenlocker.R;

class DetailClickListener implements View.OnClickListener{

    final DetailFragment detailFragment;
    
    DetailClickListener(DetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        case R.id.ll_addr:
            FragmentManager fm = detailFragment.homeActivity.getSupportFragmentManager();
            int count = fm.getBackStackEntryCount();
            // Resets to home only when a category is set, this page is the single back-stack entry
            // and the tab index is not 1. DetailFragment.onBackPressed makes the same test, so
            // change both together.
            if (detailFragment.category != null && count == 1 && detailFragment.homeActivity.getTabIndex() != 1) {
                // switch to home page
                HomeFragment.resetToHome(detailFragment.homeActivity);
            } else {
                fm.popBackStack();
            }
            break;
        case R.id.page_download:
            WallpaperListFragment.show(detailFragment.homeActivity, 0);
            detailFragment.homeActivity.clearNewDownloaded();    // reset download badge
            break;
        default:
            break;
        }
    }

}
