package unnamed;

import android.support.v4.view.ViewPager;

class DrawerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final SettingsDrawerFragment drawer;

    DrawerPageChangeListener(SettingsDrawerFragment drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onPageSelected(int index) {
        // Page 0 sets touch mode 1 on the sliding menu and every other page sets 0.
        switch(index) {
            case 0:
                drawer.getSlidingMenu().setTouchModeAbove(1);
                break;
            default:
                drawer.getSlidingMenu().setTouchModeAbove(0);
                break;
        }
    }
}
