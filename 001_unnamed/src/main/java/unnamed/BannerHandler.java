/*
 * Moves the home banner pager to HomeFragment.bannerIndex when message 100 arrives. BannerTask
 * sends that message from its timer thread, so the page change runs on this handler's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {
    final HomeFragment homeFragment;

    BannerHandler(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                homeFragment.bannerPager.setCurrentItem(homeFragment.bannerIndex);
                break;
            default:
                break;
        }
    }
}
