/*
 * On each timer run, advances the shared banner index and wraps it at the number of dots, then
 * posts message 100 so the fragment's handler shows that page.
 */
package unnamed;

import java.util.TimerTask;

class BannerTask extends TimerTask {
    final HomeFragment homeFragment;

    BannerTask(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void run() {
        if (homeFragment.bannerDots.size() != 0) {
            // With 3 dots and index 2 this gives (2+1)%3 = 0, so the banner wraps to the first
            // page. With no dots the index stays as it is, but the message is still sent.
            homeFragment.bannerIndex = (homeFragment.bannerIndex + 1) % homeFragment.bannerDots.size();
        }
        homeFragment.handler.sendEmptyMessage(100);
    }
}
