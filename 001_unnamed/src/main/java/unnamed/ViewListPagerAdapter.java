/*
 * Pager adapter over a fixed list of views that are already built. Each page's view is its own
 * key: it is added to the container when instantiated and removed when destroyed, so the page
 * count and order follow the list.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class ViewListPagerAdapter extends PagerAdapter {
    final HomeFragment homeFragment;
    final List pages;

    ViewListPagerAdapter(HomeFragment fragment, List list) {
        homeFragment = fragment;
        pages = list;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Comparing by identity works because instantiateItem returns the very view it added.
        return view == obj;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) pages.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // PagerAdapter's default returns POSITION_UNCHANGED, so notifyDataSetChanged never moves
        // or drops pages.
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView((View) pages.get(position));
        return pages.get(position);
    }
}
