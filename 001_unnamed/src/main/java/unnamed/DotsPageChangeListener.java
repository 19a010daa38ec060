/*
 * Keeps a row of indicator dots in step with a ViewPager. When a page is selected, the dot at that
 * index gets the selected background and every other dot gets the normal one, so dot i must stand
 * for page i.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

class DotsPageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeFragment homeFragment;
    final List pages;

    DotsPageChangeListener(HomeFragment fragment, List list) {
        homeFragment = fragment;
        pages = list;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageSelected(int index) {
        // If the selected index is past the end of the list, every dot is set to normal.
        for (int i = 0; i < pages.size(); i++) {
            if (i == index) {
                ((View) pages.get(i)).setBackgroundResource(R.drawable.select);
            } else {
                ((View) pages.get(i)).setBackgroundResource(R.drawable.normal);
            }
        }
    }
}
