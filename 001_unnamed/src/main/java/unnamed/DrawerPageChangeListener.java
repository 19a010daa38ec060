package unnamed;

import android.support.v4.view.ViewPager;

import com.telrara.slidingmenu.SlidingMenu;

class DrawerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final SettingsDrawerFragment drawer;

    DrawerPageChangeListener(SettingsDrawerFragment drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onPageSelected(int index) {
        // Page 0 sets the full-screen touch mode on the sliding menu and every other page the margin mode.
        switch(index) {
            case 0:
                drawer.getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
                break;
            default:
                drawer.getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
                break;
        }
    }
}
