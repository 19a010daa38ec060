package unnamed;

import android.view.View;

/**
 * Clicks on the home page's top bar and feed tabs, told apart by view id. A tab whose feed is
 * still empty asks for its first page.
 */
class HomeClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    HomeClickListener(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive while the fragment has no activity are ignored.
        if (homeFragment.activity == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.gridTabLayout:
                // The view is rebound only when the tab actually changes.
                if (homeFragment.tabMode != 0) {
                    homeFragment.tabMode = 0;
                    homeFragment.bindGridView();
                }
                // This is checked on every tap, not only when switching, so a tab whose first load
                // brought nothing asks again.
                if (homeFragment.gridItems.isEmpty() && homeFragment.dataLoader != null) {
                    // This requests page 0 with the fragment as the live-page callback. The list
                    // tab passes it as the static one.
                    homeFragment.dataLoader.load(homeFragment.activity, 0, true, new LivePageListener[]{homeFragment});
                }
                break;
            case R.id.listTabLayout:
                if (homeFragment.tabMode != 1) {
                    homeFragment.tabMode = 1;
                    homeFragment.bindListView();
                }
                if (homeFragment.listItems.isEmpty() && homeFragment.dataLoader != null) {
                    homeFragment.dataLoader.load(homeFragment.activity, 0, true, new StaticPageListener[]{homeFragment});
                }
                break;
            case R.id.bannerLayout:
                homeFragment.activity.toggle();
                break;
            case R.id.top_fl_new_count:
                WallpaperListFragment.show(homeFragment.activity, 0);
                // The new-downloads badge is cleared once the list is opened.
                homeFragment.activity.clearNewDownloaded();
                break;
            case R.id.hintLayout:
                SettingsUtil.openSettings(homeFragment.activity);
                break;
            default:
                break;
        }
    }
}
