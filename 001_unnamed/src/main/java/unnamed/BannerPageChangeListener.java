package unnamed;

import android.support.v4.view.ViewPager;

/**
 * Keeps the banner index (which the auto-advance timer continues from) and the dots in step with
 * the banner page shown.
 */
class BannerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final HomeFragment homeFragment;

    BannerPageChangeListener(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void onPageSelected(int index) {
        homeFragment.bannerIndex = index;
        // Every dot is reset, so only the dot at the selected index shows as selected.
        for (int i = 0; i < homeFragment.bannerDots.size(); i++) {
            homeFragment.bannerDots.get(i).setBackgroundResource(i == index ? R.drawable.select : R.drawable.normal);
        }
    }
}
